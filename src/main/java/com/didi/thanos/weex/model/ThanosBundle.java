/*
 * Holds one module's bundle metadata: a map from url key to BundleUrl, plus the module's name, zip
 * path, base directory, identifier and several int flags. Lookups match any stored key that is a
 * substring of the requested url, so keys act as url fragments, not exact routes. BundleUrl
 * carries the per-route remote, update and local paths, flags, signature and a parameter map
 * filled through addParams.
 */
package com.didi.thanos.weex.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * bundle 信息的封装, 维护 url 与 bundle 的映射.
 */
@SuppressWarnings("WeakerAccess")
public class ThanosBundle {

    /** url与bundle路径的映射列表 */
    public HashMap<String, BundleUrl> mUrlList = new HashMap<>();

    /**
     * Add bundle info.
     *
     * @param url       Url path, as a key
     * @param info      Bundle info, value
     */
    public void addBundleUrl(@NonNull String url, @NonNull BundleUrl info) {
        // A second call with the same key replaces the earlier BundleUrl.
        this.mUrlList.put(url, info);
    }

    /**
     * Get bundle info: the first one whose key is contained in the url.
     *
     * @param url   : bundleUrl
     * @return      : BundleUrl
     */
    @SuppressWarnings("WeakerAccess")
    @Nullable
    public BundleUrl getBundleByUrl(@NonNull String url) {
        for (Map.Entry<String, BundleUrl> entry : mUrlList.entrySet()) {
            if (url.contains(entry.getKey())) {
                return entry.getValue();
            }
        }
        // No key is a substring of url, including when the map is empty.
        return null;
    }

    /**
     * 获取Url路由对应的bundle的本地的路径.
     *
     * @param url       url
     * @return          本地location
     */
    @Nullable
    public String getLocalBundleByUrl(@NonNull String url) {
        // Uses the same substring matching as getBundleByUrl, then returns the match's local path.
        BundleUrl bundleUrl = null;
        for (Map.Entry<String, BundleUrl> entry : mUrlList.entrySet()) {
            if (url.contains(entry.getKey())) {
                bundleUrl = entry.getValue();
                break;
            }
        }
        if (bundleUrl != null) {
            return bundleUrl.getLocalPath();
        }
        // Returned when no key matches; a matching entry whose local path was never set also
        // yields null, via getLocalPath.
        return null;
    }

    /**
     * bundle所在目录.
     */
    public File mBaseDir;

    /**
     * 模块名称
     */
    public String mModuleName;

    /** 模块 zip 路径 */
    public String mModuleZipPath;

    /** 是否是增量更新 */
    public int mIsIncrement;

    /** 降级类型 */
    public int mAutoDowngrade;

    /** 缓存类型 */
    public int mCacheType;

    // Get & Set:

    public int getIsIncrement() {
        return mIsIncrement;
    }

    public void setIsIncrement(int isIncrement) {
        this.mIsIncrement = isIncrement;
    }

    public int getAutoDowngrade() {
        return mAutoDowngrade;
    }

    public void setAutoDowngrade(int autoDowngrade) {
        this.mAutoDowngrade = autoDowngrade;
    }

    @Nullable
    public String getModuleName() {
        return mModuleName;
    }

    public void setModuleName(String moduleName) {
        this.mModuleName = moduleName;
    }

    public String getModuleZipPath() {
        return mModuleZipPath;
    }

    public void setModuleZipPath(String moduleZipPath) {
        this.mModuleZipPath = moduleZipPath;
    }

    /**
     * Returns the live map, so changes made through it affect later lookups.
     */
    public HashMap<String, BundleUrl> getUrlList() {
        return mUrlList;
    }

    public File getBaseDir() {
        return mBaseDir;
    }

    public void setBaseDir(File baseDir) {
        this.mBaseDir = baseDir;
    }

    /**
     * Thanos 标识.
     */
    public long mThanosIdentifier;

    @Nullable
    public void setThanosIdentifier(long thanosIdentifier) {
        this.mThanosIdentifier = thanosIdentifier;
    }

    public long getThanosIdentifier() {
        return mThanosIdentifier;
    }

    public int getCacheType() {
        return mCacheType;
    }

    public void setCacheType(int mCacheType) {
        this.mCacheType = mCacheType;
    }

    /**
     * Describes one route within the bundle; instances are added to the outer map by addBundleUrl.
     */
    public static class BundleUrl {

        /** 远程路径 */
        public String mRemotePath;

        /** 更新路径 */
        public String mUpdatePath;

        /** 本地路径 */
        public String mLocalPath;

        /** 是否是短链 */
        public int mIsShortLink;

        /** 是否作为离线资源 */
        public int mUsesOffline;

        /** 页面离线标记 */
        public int mPageOffline;

        /** 签名数据 */
        public String mSignature;

        /** 参数Map */
        public HashMap<String, String> mParams;

        // Getter & Setter

        public void setIsShortLink(int isShortLink) {
            this.mIsShortLink = isShortLink;
        }

        public int getIsShortLink() {
            return mIsShortLink;
        }

        public void setSignature(String signature) {
            this.mSignature = signature;
        }

        public String getSignature() {
            return mSignature;
        }

        public HashMap<String, String> getParams() {
            return this.mParams;
        }

        public void setRemotePath(String remotePath) {
            this.mRemotePath = remotePath;
        }

        public String getRemotePath() {
            return this.mRemotePath;
        }

        public void setUpdatePath(String updatePath) {
            this.mUpdatePath = updatePath;
        }

        public String getUpdatePath() {
            return mUpdatePath;
        }

        public void setLocalPath(String localPath) {
            this.mLocalPath = localPath;
        }

        public String getLocalPath() {
            return mLocalPath;
        }

        public void setUsesOffline(int usesOffline) {
            this.mUsesOffline = usesOffline;
        }

        public int getUsesOffline() {
            return mUsesOffline;
        }

        public void setPageOffline(int pageOffline) {
            this.mPageOffline = pageOffline;
        }

        public int getPageOffline() {
            return mPageOffline;
        }

        public BundleUrl() {
            // The params map starts non-null so addParams and getParams work without a prior
            // setter.
            this.mParams = new HashMap<>();
        }

        /**
         * URL params.
         *
         * @param key   : param Key
         * @param value : param Value
         */
        public void addParams(String key, String value) {
            // A repeated key overwrites the earlier value.
            mParams.put(key, value);
        }
    }
}
