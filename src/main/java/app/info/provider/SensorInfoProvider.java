/*
 * Stub provider: getSensorInfo ignores its Context and always returns null.
 */
package app.info.provider;

import android.content.Context;

public class SensorInfoProvider {

    public String getSensorInfo(Context context) {
        return null;
    }
}
