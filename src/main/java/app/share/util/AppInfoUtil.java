package app.share.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class AppInfoUtil {

    /** The app's label, or null when it has none. */
    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        return label == null ? null : label.toString();
    }
}
