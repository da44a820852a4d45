/*
 * Calls the photo methods that the page bridge exposes as DidiBridgeAdapter. Each call goes
 * through HybridEngine with JSON arguments. The test then plays the activity the call starts,
 * feeds it a result, and reads the JSON answer stored under the call's id. openPage gives every
 * test a fresh FragmentActivity hosting a FusionWebView, with the engine initialised and both
 * modules registered. Pictures come from PicUploadActivityTest's helpers. The nested Gallery
 * provider is the media store the picture selector queries, served from a static list of files
 * that a test fills.
 */
package com.didi.iron.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.Base64;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.hybrid.HybridConfig;
import app.hybrid.HybridEngine;

import com.didi.iron.webview.jsbridge.functions.image.PicUploadActivity;
import com.didi.iron.webview.module.FusionBridgeModule;
import com.didi.iron.webview.module.ImageSaveModule;
import com.didi.onehybrid.container.FusionWebView;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/** The photo jobs of the page bridge (DidiBridgeAdapter), as a page's script calls them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FusionImagesTest {

    /**
     * Recreated by openPage before every test.
     */
    FragmentActivity page;

    @Before
    public void openPage() {
        page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The engine is initialised on this page before either module is registered.
        HybridEngine.init(page, new HybridConfig.Builder().build());
        HybridEngine.registerModule("DidiBridgeAdapter", FusionBridgeModule.class);
        HybridEngine.registerModule("ImageSaveModule", ImageSaveModule.class);
        page.setContentView(new FusionWebView(page));
    }

    /**
     * Returns the call's id, which HybridEngine.getAnswer later looks up. Idling runs the work the
     * call posted, such as starting the next activity.
     */
    String call(String method, String json) {
        String id = HybridEngine.call("DidiBridgeAdapter", method, json);
        shadowOf(Looper.getMainLooper()).idle();
        return id;
    }

    @Test
    public void chooseImageAnswersTheAlbumPictureAtTheAskedSize() throws Exception {
        String id = call("chooseImage", "{\"type\":\"album\",\"width\":400,\"height\":300,\"quality\":\"90\"}");
        Intent upload = shadowOf(page).getNextStartedActivity();
        // The intent the page started is replayed into a real PicUploadActivity, which then starts
        // its own pick.
        PicUploadActivity activity = Robolectric.buildActivity(PicUploadActivity.class, upload).setup().get();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(PicUploadActivityTest.picture(800, 600))));

        JSONObject answer = new JSONObject(HybridEngine.getAnswer(id));
        // 0 here means success, while the cancel test below expects 2.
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
        // A cancelled capture comes back with no data intent.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertEquals(2, new JSONObject(HybridEngine.getAnswer(id)).getInt("photograph_result"));
    }

    @Test
    public void saveImageWritesTheJpegToTheCameraFolder() throws Exception {
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A 20x10 JPEG at quality 90, sent as a base64 data URL the way a page would pass it.
        Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        String image = "data:image/jpeg;base64," + Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP);
        String id = call("saveImage", new JSONObject().put("image", image).toString());
        // Saving answers asynchronously, so this polls up to 500 times at 20 ms, idling the main
        // looper each round.
        for (int i = 0; i < 500 && HybridEngine.getAnswer(id) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, new JSONObject(HybridEngine.getAnswer(id)).getInt("ret"));
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        // One file whose length equals the sent JPEG's, so the decoded bytes are written as they
        // were sent.
        assertEquals(jpeg.size(), saved[0].length());
    }

    @Test
    public void chooseMultipleImagesAnswersTheTwoPickedPictures() throws Exception {
        // Different widths (400 and 300) let the asserts at the end tell the two answers apart by
        // order.
        Gallery.pictures = Arrays.asList(PicUploadActivityTest.picture(400, 300), PicUploadActivityTest.picture(300, 400));
        // Registered under the media authority, so the picture selector's queries reach Gallery.
        Robolectric.buildContentProvider(Gallery.class).create("media");
        // Both the newer and the older image-read permission are granted, so the selector can read
        // on either API level.
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // A device has been up for longer than the gallery's guard against a second tap (600 ms).
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        String id = call("chooseMultipleImages", "{\"maxNum\":9,\"imageType\":\"jpg\"}");
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(PictureSelectorSupporterActivity.class.getName(), intent.getComponent().getClassName());
        PictureSelectorSupporterActivity gallery = Robolectric.buildActivity(PictureSelectorSupporterActivity.class, intent).setup().get();
        RecyclerView grid = gallery.findViewById(com.luck.picture.lib.R.id.recycler);
        // Waits until the grid shows at least three tiles, since loading happens off the main
        // thread.
        for (int i = 0; i < 500 && grid.getChildCount() < 3; i++) { // the camera tile and the two pictures
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Children 1 and 2 are the two pictures; child 0 is skipped.
        for (int i = 1; i < 3; i++) {
            grid.getChildAt(i).findViewById(com.luck.picture.lib.R.id.btnCheck).performClick();
        }
        gallery.findViewById(com.luck.picture.lib.R.id.ps_complete_select).performClick();
        for (int i = 0; i < 500 && HybridEngine.getAnswer(id) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        JSONObject answer = new JSONObject(HybridEngine.getAnswer(id));
        assertEquals("0", answer.getString("status"));
        assertEquals("jpg", answer.getString("imageType"));
        JSONArray images = answer.getJSONArray("base64Image");
        assertEquals(2, images.length());
        // The answer keeps the selection order: 400 wide first, then 300.
        assertEquals(400, PicUploadActivityTest.decode(images.getString(0)).getWidth());
        assertEquals(300, PicUploadActivityTest.decode(images.getString(1)).getWidth());
    }

    /** The device's media store as the gallery reads it: the pictures a test put in, by id. */
    public static class Gallery extends ContentProvider {
        static List<File> pictures;

        @Override
        public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
            MatrixCursor cursor = new MatrixCursor(projection);
            String page = args == null ? null : args.getString("android:query-arg-sql-limit"); // "60 offset 0"
            // Keeps the text after the last space as the offset. For "60 offset 0" the greedy
            // match removes "60 offset ", leaving 0.
            int offset = page == null ? 0 : Integer.parseInt(page.replaceAll(".* ", ""));
            // An all-digit last segment means a query for one picture by id rather than a page.
            boolean one = uri.getLastPathSegment().matches("\\d+");
            // Ids are 1-based, so id 2 maps to list index 1. A page query starts at the offset
            // instead.
            int from = one ? (int) ContentUris.parseId(uri) - 1 : offset;
            // A page query returns every picture from the offset to the end. With two pictures and
            // offset 0, that is rows with _id 1 and 2.
            for (int i = from; i < (one ? from + 1 : pictures.size()); i++) {
                File file = pictures.get(i);
                // Each file is decoded only to fill its width and height columns.
                Bitmap size = BitmapFactory.decodeFile(file.getPath());
                cursor.newRow().add("_id", i + 1L).add("_data", file.getPath())
                        .add("mime_type", "image/jpeg").add("width", size.getWidth()).add("height", size.getHeight())
                        .add("_size", file.length()).add("_display_name", file.getName())
                        .add("bucket_id", 1L).add("bucket_display_name", "Camera");
            }
            return cursor;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The older query signature delegates with no bundle, so it always reads from offset
            // 0.
            return query(uri, projection, (Bundle) null, null);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Maps the id back to a list index the same 1-based way as query.
            return ParcelFileDescriptor.open(pictures.get((int) ContentUris.parseId(uri) - 1), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        /**
         * Writes are not supported: insert returns null, and delete and update report 0 rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
