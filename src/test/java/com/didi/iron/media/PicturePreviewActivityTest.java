/*
 * Opens the picture viewer through the hybrid bridge and checks its page counter and its
 * tap-to-close behaviour. A host FragmentActivity gets the hybrid engine, the ImageBrowser module
 * and a web view. Calling showImageBrowser with two cached JPEG URLs must start
 * PicturePreviewActivity, and the test then builds that activity from the same intent.
 */
package com.didi.iron.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.hybrid.HybridConfig;
import app.hybrid.HybridEngine;

import com.didi.iron.R;
import com.didi.iron.hybrid.image.PicturePreviewActivity;
import com.didi.iron.webview.module.ImageBrowserModule;
import com.didi.onehybrid.container.FusionWebView;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PicturePreviewActivityTest {

    @Test
    public void viewerTitleFollowsThePageAndATapCloses() throws Exception {
        // imageURLs is a JSON array encoded as a string, not a nested array: the file URIs of a
        // 40x30 and a 30x40 picture.
        String urls = "[\"" + PicUploadActivityTest.picture(40, 30).toURI() + "\",\""
                + PicUploadActivityTest.picture(30, 40).toURI() + "\"]";
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HybridEngine.init(page, new HybridConfig.Builder().build());
        HybridEngine.registerModule("ImageBrowser", ImageBrowserModule.class);
        page.setContentView(new FusionWebView(page));
        HybridEngine.call("ImageBrowser", "showImageBrowser",
                new JSONObject().put("imageURLs", urls).put("index", 0).toString());
        // Idling runs any main-thread work the call posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(PicturePreviewActivity.class.getName(), intent.getComponent().getClassName());
        PicturePreviewActivity activity = Robolectric.buildActivity(PicturePreviewActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.title_bar_title);
        // The title shows the current page over the page count, counted from one: index 0 of 2
        // shows 1/2, and moving the pager to item 1 shows 2/2.
        assertEquals("1/2", title.getText().toString());

        ViewPager pager = activity.findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        assertEquals("2/2", title.getText().toString());

        // The pager's last laid-out child is clicked; any tap on a photo is expected to finish the
        // viewer.
        View photo = pager.getChildAt(pager.getChildCount() - 1);
        photo.performClick();
        assertTrue(activity.isFinishing());
    }
}
