/*
 * Builds file URIs for sharing, a content URI through FileProvider on API 24 and later and a plain
 * file URI before that. The class also holds static app-wide values: a width*height screen size
 * string, millisecond constants, and a list of share channel names.
 */
package app.common.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileUriHelper {

    public static String getFileProviderAuthority(Context context) {
        // For example, the package "a.b" gives "a.b.fileProvider". getUriForFile throws unless a
        // FileProvider with exactly this authority is declared and covers the file's directory.
        return context.getPackageName() + ".fileProvider";
    }

    public static Uri getFileUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, getFileProviderAuthority(context), file);
        } else {
            return Uri.fromFile(file);
        }
    }

    /**
     * Same branching as getFileUri, taking a path string instead of a File.
     */
    public static Uri getFileUriFromPath(Context context, String apkFilePath) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, getFileProviderAuthority(context), new File(apkFilePath));
        } else {
            return Uri.fromFile(new File(apkFilePath));
        }
    }

    /**
     * Stays "0*0" until updateScreenSize runs with a non-null context. After that it holds a value
     * such as "1080*2340", width first.
     */
    public static String screenSize = "0*0";

    public static void updateScreenSize(Context context) {
        if (context != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            if (dm != null) {
                screenSize = dm.widthPixels + "*" + dm.heightPixels;
            }
        }
    }

    public static int BASE_DELAY = 1000;
    /**
     * Derived once, when the class loads: 60000, 3600000, and then 86400000 for a day, which still
     * fits in an int before widening to long. These fields are not final, so reassigning
     * BASE_DELAY later does not change the others.
     */
    public static int MILLIS_PER_MINUTE = 60 * BASE_DELAY;
    public static int MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;
    public static long MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR;

    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    public static String FRAMEWORK_NAME = "framework";
    public static String WB_NAME = "wb";
    public static String[] SHARE_CHANNELS = {
            FRAMEWORK_NAME,
            WB_NAME,
    };

}
