package com.didi.iron.page.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;


import com.didi.iron.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class PrivacyWebActivityTest {

    @Test
    public void loadsTheGivenUrlAndSendsOpenBrowseLinksToTheBrowser() {
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyWebActivity.start(opener, "https://privacy.example/doc");
        Intent started = shadowOf(opener).getNextStartedActivity();
        // Building from the captured intent, not a fresh one, means the page sees exactly the
        // extras that start() put into it.
        PrivacyWebActivity activity = Robolectric.buildActivity(PrivacyWebActivity.class, started).setup().get();

        WebView webView = activity.findViewById(R.id.web_page);
        ShadowWebView page = shadowOf(webView);
        assertEquals("https://privacy.example/doc", page.getLastLoadedUrl());

        // Uri.encode keeps the target's colon, slashes and any query inside one parameter value,
        // and the test expects the unencoded URL back as the intent's data.
        boolean handled = page.getWebViewClient().shouldOverrideUrlLoading(webView,
                "openbrowse://open?uri=" + Uri.encode("https://site.example/a"));
        assertTrue(handled);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://site.example/a", browser.getDataString());

        activity.findViewById(R.id.layout_top_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
