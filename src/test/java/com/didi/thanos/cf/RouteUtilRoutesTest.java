package com.didi.thanos.cf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.xiaojukeji.xiaojuchefu.hybrid.HybridActivity;
import com.xiaojukeji.xiaojuchefu.hybrid.module.HybridModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Web urls in H5 mode, web urls that are no Thanos page, and native urls go through ARouter. */
@RunWith(RobolectricTestRunner.class)
public class RouteUtilRoutesTest {

    /**
     * The started intent is looked for first on the application, then on the host activity. The
     * URL is the failure message when neither started anything.
     */
    private Intent jump(String url) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RouteUtil.jump(host, url);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (started == null) {
            started = shadowOf(host).getNextStartedActivity();
        }
        assertNotNull(url, started);
        return started;
    }

    @Test
    public void h5ModeOpensEvenThanosPagesInTheWebContainer() {
        // With H5 mode on, even a URL carrying _thanos=1 opens HybridActivity.
        Config.setH5Mode(RuntimeEnvironment.getApplication(), true);
        String page = "https://static.web.example/tech-bs-fe/demo-page/pages/bridge-demo/index.html?_thanos=1";

        Intent started = jump(page);

        assertEquals(HybridActivity.class.getName(), started.getComponent().getClassName());
        // The URL reaches the container unchanged, query included, inside the HybridModel extra.
        assertEquals(page, ((HybridModel) started.getSerializableExtra(HybridActivity.EXTRA_MODEL)).url);
    }

    @Test
    public void webUrlThatIsNoThanosPageFallsBackToTheWebContainer() {
        // A web URL without the Thanos marker also ends in HybridActivity.
        Intent started = jump("https://static.web.example/help/index.html");

        assertEquals(HybridActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void nativeUrlOpensTheActivityOfItsRoute() {
        Intent started = jump("iron://static.router.example/hybrid/hybridActivity");

        assertEquals(HybridActivity.class.getName(), started.getComponent().getClassName());
    }
}
