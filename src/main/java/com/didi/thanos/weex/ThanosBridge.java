package com.didi.thanos.weex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.didi.thanos.weex.manager.ThanosManager;
import com.didi.thanos.weex.manager.WXPreLoadManager;

/**
 * Opens urls in the Thanos page activity.
 */
public final class ThanosBridge {
    public static final String EXTRA_URL = "thanos_url";
    public static final String EXTRA_DEF_URL = "thanos_def_url";
    public static final String KEY_THANOS = "_thanos";

    private ThanosBridge() {
    }

    /**
     * Opens the url as a Thanos page when the container is up and the url is a Thanos page
     * ({@code thanos://} or {@code _thanos=1}); false means the caller has to open it another way.
     */
    public static boolean routeToThanosPageWithUrl(Context context, String url, Bundle extras) {
        if (!ThanosManager.getInstance().isInit() || !isThanosUrl(url)) {
            return false;
        }
        start(context, url, null, extras);
        return true;
    }

    /** Opens a Thanos page whose bundle is at url, with defUrl as the page's own address. */
    public static boolean routeToThanosPageWithDefUrl(Context context, String url, String defUrl) {
        if (!ThanosManager.getInstance().isInit() || TextUtils.isEmpty(url)) {
            return false;
        }
        start(context, url, defUrl, null);
        return true;
    }

    public static boolean isThanosUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.startsWith("thanos")) {
            return true;
        }
        Uri uri = Uri.parse(url);
        return uri.isHierarchical() && "1".equals(uri.getQueryParameter(KEY_THANOS));
    }

    private static void start(Context context, String url, String defUrl, Bundle extras) {
        // A page that asks for it ("preInit=vue|rax") gets its framework started before it opens.
        WXPreLoadManager.getInstance().preloadUrl(defUrl != null ? defUrl : url);
        Intent intent = new Intent(context,
                ThanosManager.getInstance().getThanosContext().getThanosActivityClass());
        intent.putExtra(EXTRA_URL, url);
        if (defUrl != null) {
            intent.putExtra(EXTRA_DEF_URL, defUrl);
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
