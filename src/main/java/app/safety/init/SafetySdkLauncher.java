/*
 * Calls each safety SDK's cold-launch hook in its own try block. A Throwable from one hook, even
 * an Error, is dropped silently, and the later hooks still run.
 */
package app.safety.init;

import android.content.Context;

import com.didi.safety.god.manager.SafetyGod;
import com.didichuxing.carface.DiCarFace;
import com.didichuxing.diface.DiFace;

public class SafetySdkLauncher {

    public static void initSafetySdks(Context context) {
        try {
            DiFace.onAppColdLaunch(context);
        } catch (Throwable throwable) {
        }

        try {
            SafetyGod.onAppColdLaunch(context);
        } catch (Throwable throwable) {
        }

        try {
            DiCarFace.onAppColdLaunch(context);
        } catch (Throwable throwable) {
        }


    }
}
