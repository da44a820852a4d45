package app.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens driving directions to the destination in the Amap app.
 */
public class AmapNavigation {

    public static void navigate(Context context, double lat, double lng) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("amapuri://route/plan/?dlat="
                + lat + "&dlon=" + lng + "&dev=0&t=0"));
        intent.setPackage(MapPackageNames.AMAP);
        context.startActivity(intent);
    }
}
