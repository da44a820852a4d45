/*
 * Builds a qqmap route-plan url for driving and opens it only in the Tencent map package.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens driving directions to the named destination in the Tencent map app.
 */
public class TencentNavigation {

    public static void navigate(Context context, String name, String address, double lat, double lng) {
        // The label prefers name, then address, then an empty string, and is url-encoded before it
        // goes into the url.
        String to = name != null ? name : address != null ? address : "";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("qqmap://map/routeplan?type=drive&to="
                + Uri.encode(to) + "&tocoord=" + lat + "," + lng));
        intent.setPackage(MapPackageNames.TENCENT_MAP);
        context.startActivity(intent);
    }
}
