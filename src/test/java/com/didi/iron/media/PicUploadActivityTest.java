/*
 * Drives the picture-upload activity under Robolectric and checks which callback its static photo
 * listener receives. Each test goes through start, which installs a recording listener and builds
 * the launching intent with size, crop, type, sample size and quality extras. The test then plays
 * a user through the screen. The camera test writes a JPEG into the activity's output file before
 * it delivers the capture result, so the activity finds a picture there. decode then turns the
 * recorded "type:base64" answer back into a bitmap.
 */
package com.didi.iron.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;

import org.robolectric.RuntimeEnvironment;

import com.didi.iron.R;
import com.didi.iron.webview.jsbridge.functions.image.PhotoListener;
import com.didi.iron.webview.jsbridge.functions.image.PicUploadActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PicUploadActivityTest {

    /**
     * Log of listener calls in the order they arrive; JUnit creates a new test object for each
     * test method, so every test starts with an empty list.
     */
    final List<String> answers = new ArrayList<>();

    PhotoListener recorder() {
        return new PhotoListener() {
            public void onImageResult(String image) { answers.add("image"); }
            public void onFailure() { answers.add("failure"); }
            public void onError() { answers.add("error"); }
            // Recorded as type, a colon, then the image text, so decode can split at the first
            // colon; a camera result becomes "camera:" followed by the image.
            public void onImageTypeResult(String image, String type) { answers.add(type + ":" + image); }
            public void onCancel() { answers.add("cancel"); }
        };
    }

    /**
     * Writes a blank w-by-h JPEG into the app cache directory, named by its size: picture(40, 30)
     * gives pic40x30.jpg. The preview test reuses it to build its image URLs.
     */
    static File picture(int w, int h) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic" + w + "x" + h + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * The listener is set before setup() drives the activity through create, start and resume, so
     * it is already in place for anything those steps report.
     */
    ActivityController<PicUploadActivity> start(String type, String width, String height, boolean cut) {
        PicUploadActivity.setPhotoListener(recorder());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicUploadActivity.class)
                .putExtra("width", width).putExtra("height", height).putExtra("cut", cut)
                .putExtra("sampledSize", 600).putExtra("type", type).putExtra("quality", "90");
        return Robolectric.buildActivity(PicUploadActivity.class, intent).setup();
    }

    static Bitmap decode(String answer) {
        // Everything after the first colon is treated as Base64; when there is no colon, indexOf
        // returns -1, so the substring starts at 0 and the whole answer is decoded.
        byte[] jpeg = Base64.decode(answer.substring(answer.indexOf(':') + 1), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    @Test
    public void cameraPictureWithCutIsCroppedToTheAskedSize() throws Exception {
        PicUploadActivity activity = start("camera", "100", "100", true).get();
        ShadowActivity shadow = shadowOf(activity);
        Intent capture = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.didi.iron.fileProvider", output.getAuthority());
        // Writes a 400x300 JPEG to the activity's output file before the result arrives, as a
        // camera app would.
        try (FileOutputStream out = new FileOutputStream(activity.mOutputFile)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Delivers RESULT_OK with no data intent; idling the main looper then lets posted work
        // finish before the confirm button is pressed.
        shadow.receiveResult(capture, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        // The right title-bar button confirms. With cut set and 100x100 asked for, the 400x300
        // input must come back as exactly 100x100.
        activity.findViewById(R.id.titlebar_item_right_btn_1).performClick();
        assertEquals(1, answers.size());
        Bitmap bitmap = decode(answers.get(0));
        assertTrue(answers.get(0).startsWith("camera:"));
        assertEquals(100, bitmap.getWidth());
        assertEquals(100, bitmap.getHeight());
    }

    @Test
    public void cancelledPickAnswersCancel() {
        // Empty type and no crop: the cancel text alone must produce a single cancel answer and
        // finish the activity.
        PicUploadActivity activity = start("", "400", "300", false).get();
        activity.findViewById(R.id.cancel_text).performClick();
        assertEquals("[cancel]", answers.toString());
        assertTrue(activity.isFinishing());
    }
}
