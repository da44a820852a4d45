/*
 * Decides whether a WebView URL's host is on an allow list. The list comes first from the remote
 * config key, then from a comma-joined copy in the disk cache, and last from a built-in set of
 * hosts. Once the remote list is parsed, it is kept in apolloWhiteList and written back to the
 * cache on a background thread. isHostAllowed drives all of this through getHosts, which fills
 * apolloWhiteList lazily on first use.
 */
package app.webview2;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.foundation.cache.DiskCache;
import sdk.core.push.log.Logger;
import sdk.core.push.log.LoggerProvider;
import app.foundation.store.ConfigStore;
import app.foundation.util.SingletonFactory;
import app.foundation.util.TextHelper;
import app.sdk.apollo.ApolloConfigs;
import app.common.util.FeatureSwitches;
import debug.tools.DebugMode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewWhiteListStore extends ConfigStore {
    /*
     * localCacheKey
     */
    public static final String LOCAL_CACHE_KEY = "web_view_hos_white_list";
    /*
     * Apollo key
     */
    public static final String APOLLO_CONFIG_KEY = "wb_webview_host_whitelist_v5";

    public static Logger LOG = LoggerProvider.getLogger("WebConfigStore");

    /**
     * createDefaultHosts fills this during class initialization; it assigns the field itself and
     * then returns the same list, which is stored again.
     */
    public static List<String> DEFAULT_HOSTS = createDefaultHosts();

    /**
     * This stays null until a list is parsed from the remote config or read from the cache; once
     * it is set, getHosts consults neither source again.
     */
    public List<String> apolloWhiteList = null;

    public WebViewWhiteListStore() {
        super("wb-WebConfigStore");
    }

    public static WebViewWhiteListStore getInstance() {
        return SingletonFactory.get(WebViewWhiteListStore.class);
    }

    /**
     * Reads experiment.params.whitelist, a ";"-separated list of hosts.
     */
    private List<String> parseWhiteList(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                // getJSONObject and getString throw JSONException when a key is missing, so an
                // absent level ends in the catch with a null result and never reaches the null
                // checks below.
                JSONObject experimentObject = jsonObject
                        .getJSONObject("experiment");
                JSONObject paramObject = null;
                if (experimentObject != null) {
                    paramObject = experimentObject.getJSONObject("params");
                }
                String strWhiteList = null;
                if (paramObject != null) {
                    strWhiteList = paramObject.getString("whitelist");
                }
                if (!TextHelper.isEmpty(strWhiteList)) {
                    // "a.example;b.example" gives two hosts, and each item is kept exactly as
                    // written, with no trimming.
                    String[] items = strWhiteList.split(";");
                    if (items != null && items.length > 0) {
                        List<String> hosts = new ArrayList<>();
                        for (String item : items) {
                            hosts.add(item);
                        }
                        return hosts;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private String joinHosts(List<String> hosts) {
        // Items are joined with commas, the separator loadFromCache splits on, so ["a","b","c"]
        // becomes "a,b,c"; an empty or null list yields null.
        if (hosts != null && hosts.size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < hosts.size() - 1; i++) {
                stringBuffer.append(hosts.get(i) + ",");
            }
            stringBuffer.append(hosts.get(hosts.size() - 1));
            return stringBuffer.toString();
        }
        return null;
    }

    private void handleResponse(JSONObject data, final Context context) {
        List<String> hosts = parseWhiteList(data);
        // A failed or empty parse leaves any earlier list in place, and that earlier list is still
        // saved again below.
        if (hosts != null) {
            apolloWhiteList = hosts;
        }
        if (apolloWhiteList != null) {
            final String tmp = "handleRespons_putAndSave:" + apolloWhiteList.toString();
            LOG.info("handleRespons", tmp);

            // The cache write runs on a new thread so disk I/O stays off the caller, and it reads
            // apolloWhiteList when the thread runs, not when the thread is started.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    putAndSave(context, LOCAL_CACHE_KEY, joinHosts(apolloWhiteList));
                }
            }).start();
        }
    }

    public static List<String> createDefaultHosts() {
        DEFAULT_HOSTS = new ArrayList<String>();
        DEFAULT_HOSTS.add("site01.example");
        DEFAULT_HOSTS.add("site02.example");
        DEFAULT_HOSTS.add("site03.example");
        DEFAULT_HOSTS.add("site04.example");
        DEFAULT_HOSTS.add("site05.example");
        DEFAULT_HOSTS.add("site06.example");
        DEFAULT_HOSTS.add("site07.example");
        DEFAULT_HOSTS.add("site08.example");
        DEFAULT_HOSTS.add("site09.example");
        DEFAULT_HOSTS.add("site10.example");
        DEFAULT_HOSTS.add("site11.example");
        DEFAULT_HOSTS.add("site12.example");
        DEFAULT_HOSTS.add("site13.example");
        DEFAULT_HOSTS.add("sub.site14.example");
        DEFAULT_HOSTS.add("site15.example");
        DEFAULT_HOSTS.add("site16.example");
        return DEFAULT_HOSTS;
    }

    public void loadFromApollo(final Context context) {
        JSONObject jsonObjectSwitch = ApolloConfigs.getConfig(APOLLO_CONFIG_KEY);
        // When getConfig returns null, apolloWhiteList is left unchanged and getHosts falls back
        // to the cache.
        if (jsonObjectSwitch != null) {
            handleResponse(jsonObjectSwitch, context);
        }
    }

    /**
     * 本地缓存白名单解析
     */
    public List<String> loadFromCache(Context context) {
        LOG.info("getMisConfigFromCache");

        DiskCache.Entry wrapper = load(context, LOCAL_CACHE_KEY);
        if (wrapper != null) {

            // The bytes are decoded with the platform default charset and split on commas,
            // matching joinHosts.
            if (wrapper.data != null && wrapper.data.length > 0) {
                String content = new String(wrapper.data);

                if (!TextHelper.isEmpty(content)) {
                    String[] items = content.split(",");
                    if (items != null && items.length > 0) {
                        List<String> hosts = new ArrayList<>();
                        for (String item : items) {
                            hosts.add(item);
                        }
                        return hosts;
                    }
                }
            }
        }

        return null;
    }

    public List<String> getHosts(Context context) {
        // Sources are tried in the order remote config, disk cache, built-in defaults. Only the
        // first two are stored in apolloWhiteList, so while the defaults are in use every call
        // asks the remote config and the cache again.
        if (apolloWhiteList == null) {
            loadFromApollo(context);
        }

        if (apolloWhiteList == null) {
            LOG.warn("not have apolloWhiteList");
            apolloWhiteList = loadFromCache(context);
        }
        if (apolloWhiteList == null) {
            LOG.warn("not have CacheWhiteList return config:" + DEFAULT_HOSTS.toString());
            return DEFAULT_HOSTS;
        } else {
            LOG.info(" return apolloWhiteList:" + apolloWhiteList.toString());
            return apolloWhiteList;
        }
    }

    public boolean isHostAllowed(String url, Context context) {
        // With the feature switch off or debug mode on, every URL is allowed, even an empty one.
        if (!FeatureSwitches.isWebviewHostWhitelistEnabled()) {
            return true;
        }

        if (DebugMode.getInstance().isEnabled()) {
            return true;
        }

        if (TextUtils.isEmpty(url)) {
            return false;
        }

        int index = url.indexOf("?");
        if (index > -1) {
            url = url.substring(0, index);
        }

        if (!url.startsWith("http")) {
            url = "http://" + url;
        }

        String host = null;
        try {
            host = Uri.parse(url).getHost();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        if (!TextHelper.isEmpty(host)) {
            // Prefixing a dot and comparing against "." plus the entry makes a match fall on a
            // label boundary: ".m.site01.example" ends with ".site01.example", but
            // ".badsite01.example" does not.
            host = "." + host.toLowerCase();
            List<String> whiteList = getHosts(context);
            for (String temp : whiteList) {
                if (host.endsWith("." + temp.toLowerCase())) {
                    return true;
                }
            }
        }
        // A URL whose host is empty or absent ends here and is rejected.
        return false;
    }
}
