// Stand-in for the MiPush helper: the registration id the MiPush SDK kept.
package sdk.vendor.mipush.util;

import android.content.Context;

public final class MiPushUtils {
    private MiPushUtils() {
    }

    public static String getRegId(Context context) {
        return context.getSharedPreferences("mipush", Context.MODE_PRIVATE).getString("regId", null);
    }
}
