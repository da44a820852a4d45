/*
 * Detects which of the three map apps are installed, by package name.
 */
package app.navigation;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class MapAppUtil {


    /**
     * Null or empty names are rejected up front. Any exception from the package lookup, including
     * a missing package, also yields false.
     */
    public static boolean isAppInstalled(Context context, String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }



    /**
     * Returns a new list in the fixed order BAIDU_MAP, AMAP, TENCENT_MAP, holding only installed
     * apps; the list is empty when none are installed.
     */
    public static List<String> getInstalledMapApps(Context context) {
        List<String> map = new ArrayList<>();
        if (isAppInstalled(context, MapPackageNames.BAIDU_MAP)) {
            map.add(MapPackageNames.BAIDU_MAP);
        }
        if (isAppInstalled(context, MapPackageNames.AMAP)) {
            map.add(MapPackageNames.AMAP);
        }
        if (isAppInstalled(context, MapPackageNames.TENCENT_MAP)) {
            map.add(MapPackageNames.TENCENT_MAP);
        }
        return map;
    }
}
