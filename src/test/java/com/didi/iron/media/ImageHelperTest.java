package com.didi.iron.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;

import androidx.exifinterface.media.ExifInterface;

import androidx.fragment.app.FragmentActivity;

import app.imagepicker.ImageHelper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImageHelperTest {

    /** Runs resizeImage, picks the picture in the gallery and returns the answer. */
    static String resize(File picture) throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ComponentName gallery = new ComponentName("com.example.gallery", "com.example.gallery.Pick");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(gallery);
        IntentFilter filter = new IntentFilter(Intent.ACTION_GET_CONTENT);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_OPENABLE);
        filter.addDataType("image/*");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(gallery, filter);

        final List<String> answers = new ArrayList<>();
        new ImageHelper(activity).resizeImage(960, 1600, 80, answers::add);
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(chooser).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity shadow = shadowOf(activity);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(1, answers.size());
        return answers.get(0);
    }

    @Test
    public void resizeImageFromTheGalleryDecodesItScaledDown() throws Exception {
        Bitmap image = PicUploadActivityTest.decode(resize(PicUploadActivityTest.picture(800, 600)));
        assertEquals(400, image.getWidth());
        assertEquals(300, image.getHeight());
    }

    @Test
    public void thePicturesExifIsKeptAsJsonInTheUserComment() throws Exception {
        File picture = PicUploadActivityTest.picture(800, 600);
        ExifInterface source = new ExifInterface(picture.getPath());
        source.setAttribute(ExifInterface.TAG_MAKE, "Acme");
        source.setAttribute(ExifInterface.TAG_EXPOSURE_TIME, "0.01");
        source.saveAttributes();

        byte[] jpeg = Base64.decode(resize(picture), Base64.DEFAULT);
        byte[] raw = new ExifInterface(new ByteArrayInputStream(jpeg)).getAttributeBytes(ExifInterface.TAG_USER_COMMENT);
        assertEquals("UNICODE\0", new String(raw, 0, 8, "US-ASCII"));
        String comment = new String(raw, 8, raw.length - 8, "UTF-8");
        assertTrue(comment, comment.contains("{\"id\":271,\"ifd\":0,\"type\":2,\"count\":5,\"value\":\"Acme\"}"));
        assertTrue(comment, comment.contains("\"id\":33434,\"ifd\":2,\"type\":5,\"count\":1,\"value\":[100,10000]"));
    }
}
