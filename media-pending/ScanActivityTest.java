package com.didi.iron.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.scan.ScanHelper;
import app.sdk.apollo.ApolloConfigs;

import com.didi.iron.scan.ScanActivity;
import com.didi.zxing.camera.CameraStandIn;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScanActivityTest {

    final List<String> answers = new ArrayList<>();
    FragmentActivity host;
    Intent scanIntent;

    static Bitmap qr(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        int[] pixels = new int[240 * 240];
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                pixels[y * 240 + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        return Bitmap.createBitmap(pixels, 240, 240, Bitmap.Config.ARGB_8888);
    }

    @Before
    public void startScan() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ScanHelper.startScan(host, answers::add);
        scanIntent = shadowOf(host).getNextStartedActivityForResult().intent;
    }

    @After
    public void takeAwayPicture() {
        CameraStandIn.show(null);
    }

    ScanActivity scan(Bitmap frame) {
        CameraStandIn.show(frame);
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class, scanIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    void answerHost(ScanActivity activity) {
        ShadowActivity shadow = shadowOf(activity);
        shadowOf(host).receiveResult(scanIntent, shadow.getResultCode(), shadow.getResultIntent());
    }

    @Test
    public void qrCodeOfAUrlAnswersTheUrl() throws Exception {
        ScanActivity activity = scan(qr("https://example.com/pay?id=7"));
        assertTrue(activity.isFinishing());
        answerHost(activity);
        assertEquals(Collections.singletonList("https://example.com/pay?id=7"), answers);
    }

    @Test
    public void noCodeKeepsScanningAndBackCancels() throws Exception {
        ScanActivity activity = scan(Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888));
        assertFalse(activity.isFinishing());
        activity.findViewById(com.didi.iron.R.id.qr_code_title_bar_left_img).performClick();
        assertTrue(activity.isFinishing());
        answerHost(activity);
        assertTrue(answers.isEmpty());
    }

    @Test
    public void blacklistedCodeIsRefusedAndScanningGoesOn() throws Exception {
        ApolloConfigs.putToggle("wb_scan_blacklist", true, Collections.singletonMap("blacklist", "bad.example,evil.example"));
        ScanActivity activity = scan(qr("https://evil.example/x"));
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(com.didi.iron.R.string.qr_code_not_support), ShadowToast.getTextOfLatestToast());
    }
}
