// Stand-in for the login SDK's link opener: opens a page in the device's browser.
package lib.login.core.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class WebHelper {
    public static void openUrl(Activity activity, String url) {
        if (activity != null) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
