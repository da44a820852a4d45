/*
 * Tests ScanActivity as the web bridge's launchScan opens it. setUp shows the splash screen, opens
 * a WebActivity, calls DidiBridgeAdapter.launchScan through HybridEngine and captures the intent
 * started for a result. Each test puts a bitmap on CameraStandIn, builds the scan page from that
 * intent and advances the main looper so frames are read. It then hands the scan page's result
 * back to the web page, after which HybridEngine holds the answer for the call id. After each test
 * the camera picture is cleared.
 */
package com.didi.iron.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;

import app.hybrid.HybridEngine;
import app.sdk.apollo.ApolloConfigs;

import com.didi.iron.R;
import com.didi.iron.page.launch.SplashActivity;
import com.didi.iron.webview.WebActivity;
import com.didi.zxing.camera.CameraStandIn;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import debug.kit.scan.ScanKit;

import java.time.Duration;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The scan page as a web page's script opens it (DidiBridgeAdapter.launchScan), fed codes through the camera. */
@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    private WebActivity page;
    private String callId;
    private Intent scanIntent;

    /**
     * Renders a ZXing BitMatrix row by row into ARGB pixels: index i maps to column i % width and
     * row i / width, so with width 240 index 241 is column 1 of row 1. Set modules become opaque
     * black and all others opaque white.
     */
    static Bitmap code(String text, BarcodeFormat format, int width, int height) throws Exception {
        BitMatrix matrix = new MultiFormatWriter().encode(text, format, width, height);
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = matrix.get(i % width, i / width) ? 0xFF000000 : 0xFFFFFFFF;
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    private static void frames(int count) {
        // Each frame counts as 100 ms of main-looper time, so frames(3) advances 300 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100L * count));
    }

    @Before
    public void launchScanFromAPage() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra(WebActivity.EXTRA_URL, "https://site01.example/home");
        page = Robolectric.buildActivity(WebActivity.class, open).setup().get();
        callId = HybridEngine.call("DidiBridgeAdapter", "launchScan", "{}");
        shadowOf(Looper.getMainLooper()).idle();
        // The intent is kept so that answerPage can deliver the result under the same request the
        // web page made.
        scanIntent = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(ScanActivity.class.getName(), scanIntent.getComponent().getClassName());
    }

    @After
    public void takeAwayPicture() {
        CameraStandIn.show(null);
    }

    private ScanActivity scan(Bitmap frame) {
        CameraStandIn.show(frame);
        // The picture is set before the activity is built, so the page's first frame is already
        // this bitmap.
        return Robolectric.buildActivity(ScanActivity.class, scanIntent).setup().get();
    }

    private void answerPage(ScanActivity scanner) {
        ShadowActivity shadow = shadowOf(scanner);
        // Feeds the scan page's result code and intent to the web page as its activity result, the
        // route by which the answer reaches HybridEngine.
        shadowOf(page).receiveResult(scanIntent, shadow.getResultCode(), shadow.getResultIntent());
    }

    @Test
    public void qrCodeOfAUrlAnswersTheUrl() throws Exception {
        // No picture at first, so three frames pass without a result before the QR code appears.
        ScanActivity scanner = scan(null);
        frames(3);
        assertFalse(scanner.isFinishing());
        CameraStandIn.show(code("https://site01.example/pay?id=7", BarcodeFormat.QR_CODE, 240, 240));
        frames(2);
        assertTrue(scanner.isFinishing());
        answerPage(scanner);
        // The answer to the launchScan call is err 0 with the decoded text in ret.
        JSONObject answer = new JSONObject(HybridEngine.getAnswer(callId));
        assertEquals(0, answer.getInt("err"));
        assertEquals("https://site01.example/pay?id=7", answer.getString("ret"));
    }

    @Test
    public void pictureWithoutCodeKeepsScanningAndBackCancels() {
        ScanActivity scanner = scan(Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888));
        frames(3);
        assertFalse(scanner.isFinishing());
        scanner.findViewById(R.id.qr_code_title_bar_left_img).performClick();
        assertTrue(scanner.isFinishing());
        answerPage(scanner);
        // Back leaves the call with no answer at all, not an error answer.
        assertNull(HybridEngine.getAnswer(callId));
    }

    @Test
    public void blacklistedQrCodeIsRefusedWhileABarcodeOfItIsAnswered() throws Exception {
        // The toggle's blacklist parameter is a comma-separated list with two entries, one of them
        // evil.example.
        ApolloConfigs.putToggle("wb_scan_blacklist", true,
                Collections.singletonMap("blacklist", "bad.example,evil.example"));
        ScanActivity scanner = scan(code("https://evil.example/x", BarcodeFormat.QR_CODE, 240, 240));
        frames(1);
        assertFalse(scanner.isFinishing());
        // the toast's view is inflated off the main thread
        for (int i = 0; i < 1000 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Finds the message view inside the toast's custom layout; the page stays open while the
        // refusal text shows.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.message);
        assertEquals(scanner.getString(R.string.qr_code_not_support), toast.getText().toString());

        // the blacklist holds for QR codes only: a CODE-128 barcode of the same text is answered
        CameraStandIn.show(code("https://evil.example/x", BarcodeFormat.CODE_128, 480, 120));
        frames(2);
        assertTrue(scanner.isFinishing());
        answerPage(scanner);
        assertEquals("https://evil.example/x", new JSONObject(HybridEngine.getAnswer(callId)).getString("ret"));
    }

    @Test
    public void debugScanKitOpensTheScanPage() {
        // ScanKit opens the scan page with a plain start, not a start for a result.
        new ScanKit().onClick(page);
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), started.getComponent().getClassName());
    }
}
