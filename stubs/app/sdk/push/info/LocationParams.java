// Stand-in for the push SDK's location parameters read from the app's parameters provider.
package app.sdk.push.info;

import android.content.Context;

public interface LocationParams {
    String getLocationProvider(Context context);

    double getLatitude(Context context);

    double getLongitude(Context context);

    String getCity();

    String getRegion();

    String getExtraInfo();
}
