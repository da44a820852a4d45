package com.didi.thanos.weex.manager;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.thanos.weex.util.BundleLruCache;
import com.didi.thanos.weex.util.ConfigUtils;
import com.didi.thanos.weex.util.FileUtils;

import java.io.File;
import java.io.IOException;

public class CacheManager {

    public Context mContext;

    /**
     * The capacity is passed as 6 * 1024 * 1024, in whatever units BundleLruCache measures.
     */
    public BundleLruCache mBundleCache = new BundleLruCache(6 * 1024 * 1024);

    public CacheManager(@NonNull Context context) {
        mContext = context;
    }

    private String getBundleFromAsset(String name) {
        // strip the "builtin://" prefix
        String fileName = name.substring(10);
        // Assets are opened through ThanosManager's context, not through mContext.
        AssetManager assetManager = ThanosManager.getInstance().getContext().getAssets();
        try {
            byte[] buffer = FileUtils.readStreamAsBytes(assetManager.open(fileName));
            // The return value of descrypt is not used; the same buffer is decoded right after,
            // with the platform default charset.
            ConfigUtils.descrypt(buffer);
            return new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private String getBundleFromFile(String filepath,boolean encypt) {
        File file = new File(filepath);
        byte[] buffer;
        try {
            buffer = FileUtils.readAsBytes(file);
            if (encypt){
                ConfigUtils.descrypt(buffer);
            }
            return new String(buffer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getBundle(String url) {
        String bundle = mBundleCache.get(url);
        // An empty cached string counts as a miss, so the bundle is loaded again.
        if (!TextUtils.isEmpty(bundle)) {
            return bundle;
        }
        if (url == null) {
            return null;
        }
        if (url.startsWith("builtin://")) {
            bundle = getBundleFromAsset(url);
        } else if (url.startsWith("page://")) {
            bundle = getBundleFromFile(url.substring(7),false);
        } else {
            bundle = getBundleFromFile(url,true);
        }
        if (bundle != null) {
            mBundleCache.put(url, bundle);
        }
        return bundle;
    }
}
