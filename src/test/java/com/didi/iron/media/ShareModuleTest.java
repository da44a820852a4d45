/*
 * Exercises the share bridge module the way a web page would. initEntrance stores a button model,
 * invokeEntrance opens a share panel, and a tap on a panel item or on cancel produces the answer
 * stored for that call's id. openPage gives each test a fresh host activity with the engine, the
 * ShareModule registration and a web view. The panel is found among the children of the content
 * view, and an item is matched by the text of its second child. Answers are compared as exact JSON
 * text.
 */
package com.didi.iron.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.hybrid.HybridConfig;
import app.hybrid.HybridEngine;

import com.didi.iron.R;
import com.didi.iron.share.ShareModule;
import com.didi.onekeyshare.view.fragment.ShareFragmentView;
import com.didi.onehybrid.container.FusionWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ShareModuleTest {

    /**
     * Two channels, copyLink and shareSMS; the SMS test expects the message body to be content, a
     * space, then url.
     */
    static final String TWO_CHANNELS = "{\"buttons\":["
            + "{\"type\":\"copyLink\",\"data\":{\"url\":\"https://example.com/s\",\"title\":\"T\",\"content\":\"Come\"}},"
            + "{\"type\":\"shareSMS\",\"data\":{\"url\":\"https://example.com/s\",\"content\":\"Come\",\"phone\":\"10086\"}}]}";

    FragmentActivity activity;

    @Before
    public void openPage() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HybridEngine.init(activity, new HybridConfig.Builder().build());
        HybridEngine.registerModule("ShareModule", ShareModule.class);
        activity.setContentView(new FusionWebView(activity));
    }

    /**
     * Calls a module method, idles the main looper so posted work runs, then reads the answer
     * stored for the returned id, which is still null if nothing has been stored yet.
     */
    String call(String method, String json) {
        String id = HybridEngine.call("ShareModule", method, json);
        shadowOf(Looper.getMainLooper()).idle();
        return HybridEngine.getAnswer(id);
    }

    ShareFragmentView panel() {
        // Returns the first direct child of the content view that is a ShareFragmentView, or null
        // when no panel was added, as the empty-model test expects.
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof ShareFragmentView) {
                return (ShareFragmentView) content.getChildAt(i);
            }
        }
        return null;
    }

    /** The panel item showing the given channel name. */
    View item(ShareFragmentView panel, int nameRes) {
        // Searches only the first row. A child matches when it is a ViewGroup with at least two
        // children and its second child is a TextView showing the channel name. Returns null when
        // nothing matches, so a missing channel fails with a NullPointerException at the click.
        String name = activity.getString(nameRes);
        ViewGroup row = panel.findViewById(R.id.share_ll_row_first);
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            if (child instanceof ViewGroup && ((ViewGroup) child).getChildCount() > 1
                    && name.equals(((android.widget.TextView) ((ViewGroup) child).getChildAt(1)).getText().toString())) {
                return child;
            }
        }
        return null;
    }

    String invoke(String model) {
        // initEntrance must answer status 0 at once. invokeEntrance may answer only after the
        // panel is used, so its id is returned instead of an answer.
        assertEquals("{\"status\":\"0\"}", call("initEntrance", model));
        String id = HybridEngine.call("ShareModule", "invokeEntrance", "{}");
        shadowOf(Looper.getMainLooper()).idle();
        return id;
    }

    @Test
    public void copyLinkPutsTheUrlOnTheClipboardAndAnswersDone() {
        String id = invoke(TWO_CHANNELS);
        item(panel(), R.string.share_platform_copy_link).performClick();
        // Idles again so work posted by the click runs before the clipboard and the answer are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.com/s", clipboard.getText().toString());
        assertEquals("{\"status\":\"2\"}", HybridEngine.getAnswer(id));
    }

    @Test
    public void smsStartsTheSmsAppWithTheText() {
        invoke(TWO_CHANNELS);
        item(panel(), R.string.share_platform_sms).performClick();
        // No idle before reading: the test expects the SMS activity to be started directly by the
        // click.
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:10086", sms.getDataString());
        assertEquals("Come https://example.com/s", sms.getStringExtra("sms_body"));
    }

    @Test
    public void cancelAnswersCancel() {
        String id = invoke(TWO_CHANNELS);
        ShareFragmentView panel = panel();
        assertNotNull(panel);
        panel.findViewById(R.id.share_cancel).performClick();
        assertEquals("{\"status\":\"1\"}", HybridEngine.getAnswer(id));
    }

    @Test
    public void aQqPictureThatCannotBeFetchedAnswersTheErrorStatus() throws Exception {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Installs a package in the shadow package manager before the panel is built, since item()
        // must then find the share_platform_qq entry.
        shadowOf(activity.getPackageManager()).installPackage(qq);
        String id = invoke("{\"buttons\":[{\"type\":\"shareQqAppmsg\","
                + "\"data\":{\"content\":\"Come\",\"icon\":\"http://localhost:1/none.png\"}}]}");
        item(panel(), R.string.share_platform_qq).performClick();
        // The answer depends on the icon fetch, so this polls up to 300 times, 10 ms apart (about
        // 3 s), and idles the looper each round until an answer appears.
        for (int i = 0; i < 300 && HybridEngine.getAnswer(id) == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("{\"status\":\"0\"}", HybridEngine.getAnswer(id));
        // A failed icon fetch must answer the error status and start no share activity.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptyButtonListAnswersTheErrorStatus() {
        // An empty button list answers status 0 right after invoke and adds no panel.
        String id = invoke("{\"buttons\":[]}");
        assertEquals("{\"status\":\"0\"}", HybridEngine.getAnswer(id));
        assertEquals(null, panel());
    }
}
