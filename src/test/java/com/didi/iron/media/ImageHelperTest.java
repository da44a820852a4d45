/*
 * Drives ImageHelper from a bare FragmentActivity. The paths covered are resizeImage through a
 * gallery chooser, takePhoto and chooseImage through a camera that writes via the app's file
 * provider, and the camera permission prompt with its grant and deny outcomes. Gallery and camera
 * activities are registered with Robolectric's package manager so the helper's intents resolve to
 * something. Their results are played back with receiveResult, and the helper's answers are
 * collected in a list. The resize and capture helpers are package-visible and reused by the EXIF
 * and camera tests.
 */
package com.didi.iron.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;

import androidx.exifinterface.media.ExifInterface;

import androidx.fragment.app.FragmentActivity;

import app.imagepicker.ImageHelper;

import com.didichuxing.gallery.FaceMaskCameraPreviewActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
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
        new ImageHelper(activity).resizeImage(400, 300, 80, answers::add);
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 of the chooser is the choice that leads to the GET_CONTENT pick asserted below.
        shadowOf(chooser).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity shadow = shadowOf(activity);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // One pick must produce exactly one answer.
        assertEquals(1, answers.size());
        return answers.get(0);
    }

    /** The device's camera app writes a picture to the output uri it was given and answers; returns the picture the helper answered. */
    static Bitmap capture(FragmentActivity activity, List<String> answers) throws Exception {
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The helper hands the camera an output uri under the app's file provider, and the picture
        // is read back from there.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.didi.iron.fileProvider", output.getAuthority());
        // Writes a 400x300 picture through the provider the way a camera app would. The result
        // then carries no data intent, since the picture is already in the file.
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            Files.copy(PicUploadActivityTest.picture(400, 300).toPath(), out);
        }
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(1, answers.size());
        return PicUploadActivityTest.decode(answers.get(0));
    }

    @Test
    public void photographAnswersThePictureTheCameraWroteThroughTheFileProvider() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(camera, filter);
        final List<String> answers = new ArrayList<>();
        new ImageHelper(activity).takePhoto(100, 80, 80, answers::add);
        assertNotNull(capture(activity, answers));
    }

    @Test
    public void chooseImageFromTheCameraAnswersThePictureTheCameraWrote() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // CAMERA is granted up front, so the camera intent starts without a permission prompt.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        final List<String> answers = new ArrayList<>();
        new ImageHelper(activity).chooseImage(new JSONObject("{\"source\":2,\"scene\":0}"), answers::add);
        assertNotNull(capture(activity, answers));
    }

    /** Asks for a camera scene without the permission and answers the system prompt. */
    private static FragmentActivity chooseSceneAndAnswer(int scene, int answer) throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new ImageHelper(activity).chooseImage(new JSONObject("{\"source\":2,\"scene\":" + scene + "}"), image -> { });
        // Without the permission, the first thing the helper starts is the system permission
        // request.
        ShadowActivity.IntentForResult prompt = shadowOf(activity).getNextStartedActivityForResult();
        // The prompt also appears on the plain start queue, so that queue is drained and does not
        // leak into the checks that follow.
        assertEquals(prompt.intent, shadowOf(activity).getNextStartedActivity());
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", prompt.intent.getAction());
        if (answer == PackageManager.PERMISSION_GRANTED) {
            // The grant is recorded before the callback runs, so a permission check made inside it
            // sees the new state.
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        // Delivered with the prompt's own request code, so the helper recognises it as the answer
        // to its request.
        activity.onRequestPermissionsResult(prompt.requestCode, new String[]{Manifest.permission.CAMERA}, new int[]{answer});
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aCameraGrantStartsTheSceneThePageAskedFor() throws Exception {
        FragmentActivity activity = chooseSceneAndAnswer(ImageHelper.SCENE_FACE, PackageManager.PERMISSION_GRANTED);
        // After a grant, the face scene starts the face-mask camera preview.
        assertEquals(FaceMaskCameraPreviewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void aCameraDenialExplainsItAndOnlyItsSettingsButtonOpensSettings() throws Exception {
        FragmentActivity activity = chooseSceneAndAnswer(ImageHelper.SCENE_NORMAL, PackageManager.PERMISSION_DENIED);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button only dismisses the explanation, so nothing is started.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Shown again because the first click dismissed it.
        dialog.show();
        // Only the positive button opens the app's details page in system settings.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void resizeImageFromTheGalleryDecodesItScaledDown() throws Exception {
        // An 800x600 gallery picture resized with resizeImage(400, 300, 80) must come back as
        // 400x300.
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
        // The user comment begins with the 8-byte character-code prefix "UNICODE\0"; the rest is
        // read as UTF-8.
        assertEquals("UNICODE\0", new String(raw, 0, 8, "US-ASCII"));
        String comment = new String(raw, 8, raw.length - 8, "UTF-8");
        assertTrue(comment, comment.contains("{\"id\":271,\"ifd\":0,\"type\":2,\"count\":5,\"value\":\"Acme\"}"));
        // Each tag is kept with its id, IFD, type, count and value. The exposure time 0.01 appears
        // as the rational [100,10000], since 100/10000 = 0.01.
        assertTrue(comment, comment.contains("\"id\":33434,\"ifd\":2,\"type\":5,\"count\":1,\"value\":[100,10000]"));
    }
}
