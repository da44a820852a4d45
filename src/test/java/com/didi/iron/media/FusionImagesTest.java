package com.didi.iron.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;

import androidx.fragment.app.FragmentActivity;

import app.hybrid.HybridConfig;
import app.hybrid.HybridEngine;

import com.didi.iron.webview.jsbridge.functions.image.PicUploadActivity;
import com.didi.iron.webview.module.FusionBridgeModule;
import com.didi.iron.webview.module.ImageSaveModule;
import com.didi.onehybrid.container.FusionWebView;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The photo jobs of the page bridge (DidiBridgeAdapter), as a page's script calls them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FusionImagesTest {

    FragmentActivity page;

    @Before
    public void openPage() {
        page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HybridEngine.init(page, new HybridConfig.Builder().build());
        HybridEngine.registerModule("DidiBridgeAdapter", FusionBridgeModule.class);
        HybridEngine.registerModule("ImageSaveModule", ImageSaveModule.class);
        page.setContentView(new FusionWebView(page));
    }

    String call(String method, String json) {
        String id = HybridEngine.call("DidiBridgeAdapter", method, json);
        shadowOf(Looper.getMainLooper()).idle();
        return id;
    }

    @Test
    public void chooseImageAnswersTheAlbumPictureAtTheAskedSize() throws Exception {
        String id = call("chooseImage", "{\"type\":\"album\",\"width\":400,\"height\":300,\"quality\":\"90\"}");
        Intent upload = shadowOf(page).getNextStartedActivity();
        PicUploadActivity activity = Robolectric.buildActivity(PicUploadActivity.class, upload).setup().get();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(PicUploadActivityTest.picture(400, 300))));

        JSONObject answer = new JSONObject(HybridEngine.getAnswer(id));
        assertEquals(0, answer.getInt("photograph_result"));
        assertEquals("photo", answer.getString("type"));
        Bitmap image = PicUploadActivityTest.decode(answer.getString("image"));
        assertEquals(400, image.getWidth());
        assertEquals(300, image.getHeight());
    }

    @Test
    public void cancelledPhotographAnswersCancel() throws Exception {
        String id = call("photograph", "{\"type\":\"photograph\"}");
        PicUploadActivity activity = Robolectric.buildActivity(PicUploadActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertEquals(2, new JSONObject(HybridEngine.getAnswer(id)).getInt("photograph_result"));
    }

    @Test
    public void saveImageWritesTheJpegToTheCameraFolder() throws Exception {
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        String image = "data:image/jpeg;base64," + Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP);
        String id = call("saveImage", new JSONObject().put("image", image).toString());
        for (int i = 0; i < 100 && HybridEngine.getAnswer(id) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, new JSONObject(HybridEngine.getAnswer(id)).getInt("ret"));
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        assertEquals(jpeg.size(), saved[0].length());
    }
}
