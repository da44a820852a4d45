// Stand-in for the base SDK's browser helper: opens a url in the system browser.
package sdk.app.base.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BrowserUtil {
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
