// Stand-in for the MAS quality SDK: counts its launches and logs each through the configured listener.
package com.didichuxing.mas.sdk.quality.init;

import android.content.Context;

import app.sdk.mas.common.MasSwitches;
import app.sdk.mas.config.MasSdkConfig;

public class MASSDK {

    public static String omegaSdkVersion;
    public static int launchCount;

    public static void setOmegaSDKVersion(String version) {
        omegaSdkVersion = version;
    }

    public static synchronized void launch(Context context) {
        launchCount++;
        if (MasSwitches.logEnabled && MasSdkConfig.printLogListener != null) {
            MasSdkConfig.printLogListener.printLog(0, "MASSDK launch #" + launchCount
                    + " omega " + omegaSdkVersion + " host " + MasSdkConfig.uploadHost, null);
        }
    }
}
