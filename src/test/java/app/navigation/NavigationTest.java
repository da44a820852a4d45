/*
 * Calls NavModule's launchNav through HybridEngine with a route JSON and checks what the module
 * shows. When map apps are installed on the Robolectric package manager, it shows a chooser dialog
 * whose rows start a navigation intent; when none are installed, it only shows a toast. For each
 * test, openPage sets up the activity, engine, module and web view in that order.
 */
package app.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.hybrid.HybridConfig;
import app.hybrid.HybridEngine;

import com.didi.iron.R;
import com.didi.iron.hybrid.NavModule;
import com.didi.onehybrid.container.FusionWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * Destination name and coordinates in the form launchNav reads; the chosen app's intent
     * carries them as the to and tocoord query parameters.
     */
    private static final String ROUTE = "{\"toName\":\"加油站\",\"toLat\":39.9,\"toLng\":116.4}";

    /** A page in an activity with NavModule registered as AppInitializer registers it. */
    private FragmentActivity openPage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HybridEngine.init(activity, new HybridConfig.Builder().build());
        HybridEngine.registerModule("NavModule", NavModule.class);
        activity.setContentView(new FusionWebView(activity));
        return activity;
    }

    private static void install(FragmentActivity activity, String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // installPackage makes the package visible to package manager queries, which is how the
        // installed map apps are found.
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    @Test
    public void launchNavOffersInstalledMapAppsAndStartsTheChosenRoute() {
        FragmentActivity activity = openPage();
        install(activity, MapPackageNames.AMAP);
        install(activity, MapPackageNames.TENCENT_MAP);
        HybridEngine.call("NavModule", "launchNav", ROUTE);
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // A row is hidden for an app that is not installed and shown for an installed one.
        assertEquals(View.GONE, dialog.findViewById(R.id.baiduLayout).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.gaodeLayout).getVisibility());
        // Clicking a row starts an intent aimed at that app's package.
        dialog.findViewById(R.id.tencentLayout).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapPackageNames.TENCENT_MAP, started.getPackage());
        assertEquals("加油站", started.getData().getQueryParameter("to"));
        // tocoord is latitude, then longitude, taken from toLat and toLng.
        assertEquals("39.9,116.4", started.getData().getQueryParameter("tocoord"));
    }

    @Test
    public void launchNavWithoutMapAppsOnlyToasts() {
        openPage();
        HybridEngine.call("NavModule", "launchNav", ROUTE);
        shadowOf(Looper.getMainLooper()).idle();
        // The toast asks the user to install a navigation app.
        assertEquals("请安装导航软件。", ShadowToast.getTextOfLatestToast());
        // With no map apps installed, no dialog is created at all.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
