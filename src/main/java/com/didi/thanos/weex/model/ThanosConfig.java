/*
 * Parses the server's module list response, shaped as in the class comment, into a ThanosConfig
 * holding the status fields and one DataBean per usable data entry. parseFromJsonStr builds the
 * object in a single pass using opt* reads, so missing fields take defaults instead of failing.
 * Each DataBean also carries a retry counter that callers bump with retry().
 */
package com.didi.thanos.weex.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * {
 *   "code": 0,
 *   "errmsg": "",
 *   "repeat_key": "",
 *   "repeat_key_update": false,
 *   "data": [
 *     {
 *       "module_code" : "...", // 模块code
 *       "bundle_version" : "...", // 业务bundle的版本
 *       "url": "...",
 * 	   }, ...
 *   ]
 * }
 */
public class ThanosConfig {

    public int mCode;
    public String mErrMsg;
    public String mRepeatKey;
    public boolean mRepeatKeyUpdate;

    /**
     * Never null; the capacity of 10 is only an initial size, not a limit.
     */
    @NonNull
    public List<DataBean> mData = new ArrayList<>(10);

    /**
     * Throws when the string is not a JSON object; missing top-level fields become 0, "" or false.
     */
    public static ThanosConfig parseFromJsonStr(String string) throws Exception {
        JSONObject json = new JSONObject(string);
        ThanosConfig config = new ThanosConfig();
        config.setCode(json.optInt("code"));
        config.setErrmsg(json.optString("errmsg"));
        config.setRepeatKey(json.optString("repeat_key"));
        config.setRepeatKeyUpdate(json.optBoolean("repeat_key_update"));

        // A missing or non-array "data" leaves mData empty.
        JSONArray array = json.optJSONArray("data");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // Non-object elements in the array are skipped.
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    String moduleCode = item.optString("module_code");
                    String bundleVersion = item.optString("bundle_version");
                    // url may be "" when the item has no url field; it is not required.
                    String url = item.optString("url");
                    // Entries without both module_code and bundle_version are dropped, e.g.
                    // {"module_code":"a","bundle_version":""} adds nothing.
                    if (!TextUtils.isEmpty(moduleCode) && !TextUtils.isEmpty(bundleVersion)) {
                        DataBean dataBean = new DataBean();
                        dataBean.setModuleCode(moduleCode);
                        dataBean.setBundleVersion(bundleVersion);
                        dataBean.setUrl(url);
                        config.addData(dataBean);
                    }
                }
            }
        }

        return config;
    }

    public void addData(DataBean item) {
        this.mData.add(item);
    }

    public int getCode() {
        return mCode;
    }

    public void setCode(int code) {
        this.mCode = code;
    }

    public String getErrmsg() {
        return mErrMsg;
    }

    public void setErrmsg(String errmsg) {
        this.mErrMsg = errmsg;
    }

    @NonNull
    public List<DataBean> getData() {
        return mData;
    }

    public String getRepeatKey() {
        return mRepeatKey;
    }

    public void setRepeatKey(String repeatKey) {
        mRepeatKey = repeatKey;
    }

    public boolean isRepeatKeyUpdate() {
        return mRepeatKeyUpdate;
    }

    public void setRepeatKeyUpdate(boolean repeatKeyUpdate) {
        mRepeatKeyUpdate = repeatKeyUpdate;
    }

    @Override
    public String toString() {
        // Includes each DataBean's own toString through the list.
        return "ThanosConfig{" +
                "mCode=" + mCode +
                ", mErrMsg='" + mErrMsg + '\'' +
                ", mRepeatKey='" + mRepeatKey + '\'' +
                ", mRepeatKeyUpdate=" + mRepeatKeyUpdate +
                ", mData=" + mData +
                '}';
    }

    public static class DataBean {

        // moduleId
        public String mModuleCode;

        // bundleVersion
        public String mBundleVersion;

        // url
        public String mUrl;

        /**
         * Starts at 0, is raised only by retry(), and no shown method resets it.
         */
        public int mRetryCount;

        public String getModuleCode() {
            return mModuleCode;
        }

        public void setModuleCode(String moduleCode) {
            mModuleCode = moduleCode;
        }

        public String getBundleVersion() {
            return mBundleVersion;
        }

        public void setBundleVersion(String bundleVersion) {
            mBundleVersion = bundleVersion;
        }

        public String getUrl() {
            return mUrl;
        }

        public void setUrl(String url) {
            mUrl = url;
        }

        public int getRetryCount() {
            return mRetryCount;
        }

        /**
         * Adds one per call; callers can read the total through getRetryCount.
         */
        public void retry() {
            mRetryCount += 1;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "mModuleCode='" + mModuleCode + '\'' +
                    ", mBundleVersion='" + mBundleVersion + '\'' +
                    ", mUrl='" + mUrl + '\'' +
                    ", mRetryCount=" + mRetryCount +
                    '}';
        }

    }
}
