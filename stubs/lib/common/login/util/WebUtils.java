// Stand-in for the login SDK's web page opener: opens the page and marks the screen for a refresh when the user comes back.
package lib.common.login.util;

import android.app.Activity;

import lib.login.core.util.WebHelper;

public class WebUtils {
    private static boolean refresh;

    public static void openUrl(Activity activity, String url) {
        WebHelper.openUrl(activity, url);
        refresh = true;
    }

    /** True once after a page was opened. */
    public static boolean needsRefresh() {
        boolean r = refresh;
        refresh = false;
        return r;
    }
}
