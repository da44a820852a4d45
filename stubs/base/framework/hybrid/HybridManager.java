// Stand-in for the hybrid container SDK's offline cache manager: tells whether a url's page can come from the web view's cache.
package base.framework.hybrid;

import android.content.Context;

import java.io.File;

public final class HybridManager {

    private static final HybridManager INSTANCE = new HybridManager();

    public static HybridManager getInstance() {
        return INSTANCE;
    }

    /** "cached" when the web view's disk cache holds files, else "none". */
    public String getCacheInfo(Context context, String url) {
        File dir = new File(context.getCacheDir(), "WebView");
        String[] files = dir.list();
        return files != null && files.length > 0 ? "cached" : "none";
    }
}
