/*
 * Sends a URL string to a screen: jump first rewrites it with regex rules read from the remote
 * config key router_rules in namespace app_rules, then routes http and thanos URLs to a Thanos
 * page or the hybrid web container and everything else to an ARouter native route. Config's mode
 * checks choose between a local debug server, the hybrid container, or Thanos with a hybrid
 * fallback. Native URLs whose path has a single segment get ROUTER_HOST inserted before their old
 * host.
 */
package com.didi.thanos.cf;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.sdk.apollo.ApolloConfigs;
import app.sdk.apollo.ApolloConfig;
import app.sdk.apollo.ApolloNamespace;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.didi.thanos.weex.ThanosBridge;
import com.xiaojukeji.xiaojuchefu.hybrid.module.HybridModel;

import java.util.List;

public class RouteUtil {
    public static final String ROUTER_HOST = "static.router.example";
    /**
     * Empty by default, so with no remote rules rewrite returns the URL unchanged; the field is
     * public and mutable.
     */
    public static String ROUTER_DEFAULT_VALUE = "";

    /**
     * Each pair is applied in order with String.replaceAll, so patterns are regular expressions,
     * replacements may use $1-style groups, and later rules see the output of earlier ones. Empty
     * or unequal arrays return url unchanged.
     */
    public static String calibrate(@NonNull String url, @NonNull String[] match,
                                   @NonNull String[] replace) {
        String result = url;
        if (!TextUtils.isEmpty(url) && match.length > 0 && match.length == replace.length) {
            int len = match.length;
            for (int i = 0; i < len; i++) {
                result = result.replaceAll(match[i], replace[i]);
            }
        }
        return result;
    }

    public static String generateRouteUrl(String url) {
        String result = url;
        Uri uri = Uri.parse(result);
        if (!TextUtils.isEmpty(uri.getPath())) {
            String[] subPath = uri.getPath().split("/");
            if (subPath.length > 0 && subPath.length < 3) {
                // A URL without "://" is returned as it came in.
                String[] parts = result.split("://");
                if (parts.length > 1) {
                    result = parts[0] + "://" + ROUTER_HOST + "/" + parts[1];
                }
            }
        }
        return result;
    }

    /**
     * The namespace is enabled and refreshed on every call, so each jump repeats this sequence
     * before reading key.
     */
    public static String getApolloValue(String key, String defaultValue) {
        ApolloNamespace namespace = ApolloConfigs.getNamespace("app_rules");
        namespace.allow();
        ApolloConfig apolloConfig = namespace.getConfig();
        apolloConfig.refresh();
        return apolloConfig.getString(key, defaultValue);

    }

    public static void jump(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }

        String result = rewrite(url);
        // The test uses the rewritten URL, so a rule can move a URL between the web and native
        // branches; "https" also passes the "http" prefix test.
        if (result.startsWith("http") || result.startsWith("thanos")) {//h5
            if (Config.isLocalHostMode(context)) {
                //使用本地host调试js
                try {
                    String local = Config.getLocalHost(context);
                    // Built from the original url: for ".../pages/order/index.html" h5path is
                    // "/order/index.js" and the target is local host +
                    // "/dist/pages/order/index.js". A URL without "/pages" throws
                    // ArrayIndexOutOfBoundsException, which is printed and opens nothing.
                    String h5path = url.split("/pages")[1].replace(".html", ".js");
                    String targetUrl = "http://" + local + "/dist/pages" + h5path;
                    ThanosBridge.routeToThanosPageWithDefUrl(context, targetUrl, targetUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (Config.isH5Mode(context)) {
                ARouter.getInstance().build("/hybrid/hybridActivity")
                        .withSerializable("hybridModel", HybridModel.fromUrl(result))
                        .navigation(context);
            } else {
                // Thanos is tried first with no default URL; a false result opens the same hybrid
                // container used in H5 mode.
                boolean routeThanosUrlResult = ThanosBridge.routeToThanosPageWithUrl(context, result, null);
                if (!routeThanosUrlResult) {// fall back to the hybrid web container
                    ARouter.getInstance().build("/hybrid/hybridActivity")
                            .withSerializable("hybridModel", HybridModel.fromUrl(result))
                            .navigation(context);
                }
            }
        } else {//native
            Uri uri = Uri.parse(generateRouteUrl(result));
            ARouter.getInstance().build(uri).navigation(context);
        }
    }

    public static String rewrite(String url) {
        String valueRouteRules = getApolloValue("router_rules", ROUTER_DEFAULT_VALUE);

        String[] match;
        String[] replace;
        if (!TextUtils.isEmpty(valueRouteRules)) {
            // The value must be a JSON array of objects with pattern and replace fields, such as
            // [{"pattern":"^http:","replace":"https:"}]; malformed JSON makes fastjson throw, and
            // that exception is not caught here or in jump.
            List<BeanRouterRule> listRules = JSON.parseArray(valueRouteRules, BeanRouterRule.class);
            int len = listRules.size();
            match = new String[len];
            replace = new String[len];
            for (int i = 0; i < len; i++) {
                match[i] = listRules.get(i).pattern;
                replace[i] = listRules.get(i).replace;
            }
        } else {
            match = new String[0];
            replace = new String[0];
        }
        return calibrate(url, match, replace);
    }

    /**
     * One rewrite rule parsed from the remote config: pattern is a regex and replace is its
     * replacement text.
     */
    public static class BeanRouterRule {
        public String pattern;
        public String replace;
    }
}
