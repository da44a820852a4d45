package app.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens driving directions to the destination in the Baidu map app.
 */
public class BaiduNavigation {

    public static void navigate(Context context, double lat, double lng) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/direction?destination="
                + lat + "," + lng + "&coord_type=gcj02&mode=driving"));
        intent.setPackage(MapPackageNames.BAIDU_MAP);
        context.startActivity(intent);
    }
}
