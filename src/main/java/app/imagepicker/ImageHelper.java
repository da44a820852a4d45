/*
 * Lets a FragmentActivity take a photo or pick one from the gallery, then returns it to the caller
 * as a Base64 JPEG string. The public entry points (takePhoto, resizeImage, chooseImage) store a
 * target width, height, quality and ResultCallback in fields, then launch an activity through
 * ActivityResultBridge with a request code. Results come back through mActivityResultCallback to
 * handleActivityResult, which dispatches by request code to a handler ending in
 * processImageAndCallback. That method reads EXIF from the source into JSON, decodes a downsampled
 * bitmap, compresses it to JPEG, writes the JSON back as an EXIF user comment and Base64-encodes
 * the bytes. mOutputFile is shared state: it names the camera's output file, and cleanupOutputFile
 * deletes it and nulls the field after each result, while a camera permission grant re-enters
 * through mPermissionCallback using the stored mScene.
 */
package app.imagepicker;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.common.util.FileUriHelper;
import app.framework.lib.common.bridge.ActivityResultBridge;
import lib.common.app.result.callback.ActivityResultCallback;
import lib.common.app.result.callback.PermissionResultCallback;
import app.framework.lib.common.io.CloseUtils;
import sdk.core.push.log.Logger;
import sdk.core.push.log.LoggerFactory;
import app.graphics.photo.PhotoFiles;
import app.graphics.photo.exif.ExifMetadata;
import app.graphics.photo.exif.ExifTag;
import app.graphics.photo.exif.Rational;

import com.didi.iron.R;
import com.didichuxing.gallery.CanvasActivity;
import com.didichuxing.gallery.CardMaskCameraPreviewActivity;
import com.didichuxing.gallery.FaceMaskCameraPreviewActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择图片的交互逻辑封装。
 * 支持拍摄新照片，还是从相册选择照片的功能。
 */
public class ImageHelper {
    public static final int DEFAULT_MAX_SIZE = 128;
    public static final int REQUEST_SELECT_PICTURE = 100;
    public static final int REQUEST_TAKE_PICTURE = 101;
    /**
     * Scene read from the chooseImage params, kept in a field so that a camera permission grant
     * arriving later can still open the matching camera.
     */
    public int mScene;
    public int mMode;

    /**
     * Scene values handled by startCameraForScene; any other value launches no camera at all.
     */
    public static final int SCENE_NORMAL = 0;
    public static final int SCENE_CARD = 1;
    public static final int SCENE_FACE = 2;



    public static final String MIME_TYPE_IMAGE = "image/*";
    public static final int REQUEST_PICK_IMAGE = ImageHelper.REQUEST_SELECT_PICTURE;
    public static final int REQUEST_TAKE_PICTURE_ALT = ImageHelper.REQUEST_TAKE_PICTURE;
    /**
     * These derived codes work out to 103, 104, 105 and 106, so they stay distinct from 100, 101,
     * 110 and 120, which handleActivityResult and handlePermissionResult also switch on.
     */
    public static final int REQUEST_PICK_ALBUM = REQUEST_TAKE_PICTURE_ALT + 2;
    public static final int REQUEST_CAMERA_CAPTURE = REQUEST_PICK_ALBUM + 1;
    public static final int REQUEST_FACE_MASK = REQUEST_CAMERA_CAPTURE + 1;
    public static final int REQUEST_CARD_MASK = REQUEST_FACE_MASK + 1;
    public static final int REQUEST_CAMERA_PERMISSION = 120;
    public static final int REQUEST_CANVAS_EDIT = 110;
    public static final int SOURCE_ALBUM = 1;

    /**
     * Masks an EXIF tag id to its low 16 bits, so an id stored with the sign bit set is written to
     * JSON as a positive number in 0 to 65535.
     */
    public static final int MAX_UNSIGNED_SHORT = 0xffff;


    /**
     * Receives the Base64 JPEG string, or an empty string when the image could not be decoded.
     */
    public interface ResultCallback {
        void onResult(String data);
    }

    public interface JsonCallback {
        void onJsonResult(JSONObject data);
    }

    public final FragmentActivity mActivity;
    public static final String TAG = "ImageHelper";
    public static final int REQUEST_GALLERY = 100;
    public Logger mLogger = LoggerFactory.getLogger(TAG);

    /**
     * Target size for decoding; chooseImage stores -1 to mean unset, and decodeSampledBitmap then
     * overwrites these fields with derived or source sizes, which stay for later calls on the same
     * instance.
     */
    public int mMaxHeight;
    public int mMaxWidth;
    /**
     * JPEG quality passed to Bitmap.compress; takePhoto and resizeImage accept only 1 to 100,
     * while chooseImage defaults it to 100 without a range check.
     */
    public int mQuality;
    public ResultCallback mResultListener;
    /**
     * Given to every launch, so each activity result arrives at handleActivityResult together with
     * its request code.
     */
    public ActivityResultCallback mActivityResultCallback = (requestCode, resultCode, data) -> handleActivityResult(requestCode, resultCode, data);
    /**
     * Given to the camera permission request so the grant result reaches handlePermissionResult.
     */
    public PermissionResultCallback mPermissionCallback = (requestCode, permissions, grantResults) -> handlePermissionResult(requestCode, permissions, grantResults);
    public JsonCallback mJsonListener;
    /**
     * File the camera writes into; it is set by takePicture and chooseImage, read by the result
     * handlers, and deleted and nulled by cleanupOutputFile.
     */
    public File mOutputFile;
    /**
     * When true, handleChooseImageResult routes the picked image through CanvasActivity before
     * processing it; chooseImage resets it to false.
     */
    public boolean mNeedsEdit;

    /**
     * The activity is required because every launch, dialog and ContentResolver call goes through
     * it.
     */
    public ImageHelper(FragmentActivity activity) {
        if (null == activity) {
            throw new IllegalArgumentException("activity is null");
        }
        mActivity = activity;
    }

    /**
     * Handles the CanvasActivity result (request 110): the edited image's uri goes through the
     * same processing as a directly picked one, and the output file is removed afterwards whatever
     * the outcome.
     */
    private void handleEditImageResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            Uri uri = data.getData();
            if (null != uri) {
                processImageAndCallback(uri);
            } else {
                mLogger.error(TAG, "handleEditImageResult, data is null");
            }
        } else {
            mLogger.error(TAG, "handleEditImageResult, resultCode is not RESULT_OK");
        }
        cleanupOutputFile();
    }

    /**
     * Only the CAMERA permission is requested, so only the first grant result is checked; an empty
     * result array, as with a cancelled request, does nothing, and a denial offers the settings
     * dialog.
     */
    private void handlePermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // A grant starts the camera for the scene stored by openCameraWithScene.
                startCameraForScene(mScene);
            } else {
                showPermissionSettingsDialog();
            }
        }
    }

    /**
     * Handles the ACTION_GET_CONTENT result from selectPicture (request 100); the content uri is
     * processed, and the output file is deleted whichever branch runs.
     */
    private void handleSelectPicResult(int requestCode, int resultCode, Intent data) {
        mLogger.info(TAG, "handleSelectPicResult");
        if (resultCode == Activity.RESULT_OK) {
            if (null == data || null == data.getData()) {
                mLogger.error(TAG, "handleSelectPicResult, data is null");
            } else {
                Uri uri = data.getData();
                if (null != uri) {
                    processImageAndCallback(uri);
                } else {
                    mLogger.error(TAG, "handleSelectPicResult, uri is null");
                }
            }
        } else {
            mLogger.error(TAG, "handleSelectPicResult, resultCode is not RESULT_OK");
        }
        cleanupOutputFile();
    }

    /**
     * Handles the takePicture result (request 101): the camera wrote to mOutputFile through
     * EXTRA_OUTPUT, so the returned Intent is ignored and the file's own uri is processed.
     */
    private void handleTakePicResult(int requestCode, int resultCode, Intent data) {
        mLogger.info(TAG, "handleTakePicResult");
        if (resultCode == Activity.RESULT_OK) {
            if (REQUEST_TAKE_PICTURE == requestCode) {
                if(null != mOutputFile) {
                    Uri uri = Uri.fromFile(mOutputFile);
                    if (null != uri) {
                        processImageAndCallback(uri);
                    } else {
                        mLogger.error(TAG, "handleTakePicResult, uri is empty");
                    }
                }else {
                    mLogger.error(TAG, "handleTakePicResult, mOutPutFile is empty");
                }
            }
        } else {
            mLogger.error(TAG, "handleTakePicResult, resultCode is not RESULT_OK");
        }

        cleanupOutputFile();
    }

    /**
     * Launches through ActivityResultBridge, so the result comes back to mActivityResultCallback
     * keyed by the given request code.
     */
    private void startActivityForResult(Intent intent, int what) {
        ActivityResultBridge.of(mActivity).startActivityForResult(intent,what,mActivityResultCallback);
    }


    /**
     * 载入照片，并进行处理，然后通过回调，传给调用者。
     *
     * @param uri 图片Uri
     */
    private void processImageAndCallback(Uri uri) {
        mLogger.info(TAG, "processImgAndCallback, uri=" + uri);
        // EXIF must be read first: Bitmap.compress writes no metadata, and decodeSampledBitmap
        // deletes mOutputFile in its finally block, so for a camera photo the source file is gone
        // once decoding returns.
        byte[] exifBuf = readExifData(new ExifMetadata(), uri);
        Bitmap bitmap = decodeSampledBitmap(uri);
        // A null bitmap from a failed decode makes encodeImage return an empty string, and that
        // still reaches the callback.
        String result = encodeImage(bitmap, exifBuf);
        if (null != mResultListener) {
            mLogger.info(TAG, "processImgAndCallback, result=" + result);
            mResultListener.onResult(result);
        } else {
            mLogger.error(TAG, "processImgAndCallback, mImage2StringListener is null");
        }
        // The output file is removed and the bitmap recycled only after encoding, because the
        // Base64 string now holds the whole result.
        cleanupOutputFile();
        recycleBitmap(bitmap);
    }

    private void recycleBitmap(Bitmap bitmap) {
        if (null != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }


    /**
     * Offered after a camera permission denial: the positive button opens this app's details page
     * in system settings, falls back to the general settings screen if that launch throws, and
     * only logs the first exception if both fail.
     */
    private void showPermissionSettingsDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(mActivity)
                .setTitle("需要相机权限")
                .setMessage("未获得相机权限，无法拍照。请在设置中开启相机权限。")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                         try {
                             Intent intent = new Intent();
                             intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                             Uri uri = Uri.fromParts("package", mActivity.getPackageName(), null);
                             intent.setData(uri);
                             mActivity.startActivity(intent);
                         } catch (Exception e) {
                             try {
                                 Intent intent = new Intent("android.settings.SETTINGS");
                                 mActivity.startActivity(intent);
                             } catch (Exception e1) {
                                 mLogger.warn(TAG, "Choose image from camera failed", e);
                             }
                         }
                    }
                }).create();

        alertDialog.show();
    }



    /**
     * 按比例，解码图片
     * 如果mMaxWidth与mMaxHeight都未指定（小于0），则使用图片的原始宽高；
     * 只指定其中一个时，按原图比例推算另一个。
     *
     * @param uri 图片身份Uri
     * @return 按比例解码后的图像
     */
    private Bitmap decodeSampledBitmap(Uri uri) {
        Bitmap bitmap = null;
        try {
            int originW, originH;
            {
                // First pass: with inJustDecodeBounds set, only outWidth and outHeight are filled
                // in and no pixels are allocated. The stream is closed here because the second
                // pass needs a fresh one from the start.
                BitmapFactory.Options bounds_options = new BitmapFactory.Options();
                InputStream inputStream = null;
                try {
                    bounds_options.inJustDecodeBounds = true;
                    inputStream = mActivity.getContentResolver().openInputStream(uri);
                    BitmapFactory.decodeStream(inputStream, null, bounds_options);
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                        }
                    }
                }

                originW = bounds_options.outWidth;
                originH = bounds_options.outHeight;

                // Aspect ratio of the source, used to fill in a missing side. Example: a 4000x3000
                // image has ratio 1.333, so a width of 800 alone gives a height of 600, and a
                // height of 300 alone gives a width of 400.
                float ratio = originW * 1.0f / originH;

                // When both sides are set they are kept as given, with no aspect correction; when
                // both are negative the source size is used, so sampling resolves to 1.
                if (mMaxWidth <= 0 || mMaxHeight <= 0) {
                    if (mMaxWidth > 0) {
                        mMaxHeight = (int) (mMaxWidth / ratio);
                    } else if (mMaxHeight > 0) {
                        mMaxWidth = (int) (mMaxHeight * ratio);
                    } else if (mMaxHeight < 0 && mMaxWidth < 0) {
                        mMaxWidth = originW;
                        mMaxHeight = originH;
                    }
                }
            }

            BitmapFactory.Options opts = new BitmapFactory.Options();

            // The sample size is the source size over the target size, averaged over both sides.
            // Example: a 4000x3000 image with a 100x100 target gives 40 and 30, so 35. With both
            // sides unset the target is the source size, so 1.
            float sample_w = originW * 1.0f / mMaxWidth;
            float sample_h = originH * 1.0f / mMaxHeight;
            int sampleSize = (int) ((sample_w + sample_h) / 2f);

            // A target larger than the source gives a size below 1 here, and the floor of 1 turns
            // that into a full-size decode. BitmapFactory rounds inSampleSize down to a power of
            // two, so 35 decodes at 1/32.
            if (sampleSize <= 0) sampleSize = 1;
            opts.inSampleSize = sampleSize;

            InputStream inputStream = null;
            try {
                // Second pass decodes the pixels at the reduced size from a newly opened stream.
                // Catching Throwable also covers OutOfMemoryError, in which case bitmap stays null
                // and null is returned.
                opts.inJustDecodeBounds = false;
                inputStream = mActivity.getContentResolver().openInputStream(uri);
                bitmap = BitmapFactory.decodeStream(inputStream, null, opts);
            } catch (Throwable t) {
                // 解码失败（包括内存不足）时不抛出，直接返回当前结果
            } finally {
                CloseUtils.closeQuietly(inputStream);
            }
        } catch (Exception e) {
            mLogger.error(TAG, "resizeImageIfNecessary: " + Log.getStackTraceString(e));
            recycleBitmap(bitmap);
            bitmap = null;
        } finally {
            // This deletes the camera's output file as soon as decoding ends, so any later step
            // must work from the returned bitmap, not from the file.
            cleanupOutputFile();
        }
        return bitmap;
    }

    /**
     * 检查相机权限，如果发现有权限，直接返回true。
     * 否则，返回false，并且，通过callback的机制，稍候，调用者会收到授权结果。
     * 如果授权通过，则会自动，打开相机，然后，根据拍照结果，进行后续处理。
     * 否则，后续就不处理了。
     *
     * @return 是否有拍照权限
     */
    private boolean checkCameraPermission() {
        // Returns true only if CAMERA is already granted. Otherwise it starts an asynchronous
        // request, and handlePermissionResult opens the camera on a grant.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityResultBridge.of(mActivity).requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION, mPermissionCallback);
            return false;
        }
    }

    /**
     * Launches the system camera with EXTRA_OUTPUT pointing at mOutputFile through the uri from
     * FileUriHelper. Request 104 makes handleActivityResult fill in the file uri itself. Nothing
     * launches if mOutputFile is null.
     */
    private void openCamera() {
        try {
            if (null != mOutputFile) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriHelper.getFileUri(mActivity, mOutputFile));

                startActivityForResult(intent, REQUEST_CAMERA_CAPTURE);
            }
        } catch (Exception e) {
            mLogger.warn(TAG, "Choose image from camera failed", e);
        }
    }

    /**
     * The scene defaults to SCENE_NORMAL and is stored before the permission check, because when
     * permission is missing the camera is opened later from the permission callback using mScene.
     */
    private void openCameraWithScene(JSONObject params) {
        mScene = params.optInt("scene", SCENE_NORMAL);
        if (checkCameraPermission()) {
            startCameraForScene(mScene);
        }
    }

    /**
     * Face and card scenes open the masked preview activities (requests 105 and 106), the normal
     * scene opens the system camera; all three results go to handleChooseImageResult.
     */
    private void startCameraForScene(int scene) {
        switch (scene) {
            case SCENE_FACE:
                startActivityForResult(new Intent(mActivity, FaceMaskCameraPreviewActivity.class), REQUEST_FACE_MASK);
                break;
            case SCENE_CARD:
                startActivityForResult(new Intent(mActivity, CardMaskCameraPreviewActivity.class), REQUEST_CARD_MASK);
                break;
            case SCENE_NORMAL:
                openCamera();
                break;
        }
    }

    /**
     * Picks from the external images collection; the result (request 103) goes to
     * handleChooseImageResult, and a missing gallery app is only logged.
     */
    private void openAlbum() {
        try {
            Intent albumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(albumIntent, REQUEST_PICK_ALBUM);
        } catch (ActivityNotFoundException e) {
            mLogger.logException(TAG, e);
        }
    }


    /**
     * lowerBound is the smallest factor that keeps the pixel count within maxNumOfPixels;
     * upperBound is the largest that keeps both sides at least minSideLength; -1 disables either
     * limit. Example: for 4000x3000, a limit of 1,000,000 pixels gives ceil(sqrt(12)) = 4, and a
     * minimum side of 500 gives min(8, 6) = 6, so 6 is returned. With a minimum side of 1000 the
     * upper bound is 3, which is below 4, so 4 is returned.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        final double height = options.outHeight;
        final double width = options.outWidth;

        int lowerBound = (maxNumOfPixels == -1) ? 1 :
                (int) Math.ceil(Math.sqrt(width * height / maxNumOfPixels));

        int upperBound = (minSideLength == -1) ? 128 :
                (int) Math.min(Math.floor(width / minSideLength),
                        Math.floor(height / minSideLength));

        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            return lowerBound;
        }

        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    /**
     * Rounds the raw factor: values up to 8 go up to a power of two (3 becomes 4, 6 becomes 8),
     * and larger values go up to a multiple of 8 (13 becomes (13 + 7) / 8 * 8 = 16).
     */
    private int computeSampleSize(BitmapFactory.Options options,
                                  int minSideLength, int maxNumOfPixels) {
        int initialSize = calculateInSampleSize(options, minSideLength, maxNumOfPixels);
        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }

        return roundedSize;
    }


    /**
     * Deletes a plain file, or a directory's direct entries followed by the directory itself; null
     * and missing paths are ignored, and a directory whose listing returns null is left as it is.
     */
    public static void deleteRecursively(File file) {
        if (null == file) {
            return;
        }
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] subs = file.listFiles();
                if (null == subs) return;
                for (File sub : subs) {
                    sub.delete();
                }
            }
            file.delete();
        }
    }

    /**
     * Nulling the field makes the result handlers skip any file-based path afterwards, and calling
     * it again does nothing once the field is null.
     */
    private void cleanupOutputFile() {
        deleteRecursively(mOutputFile);
        mOutputFile = null;
    }

    /**
     * CATEGORY_OPENABLE limits the pickers to content that can be opened as a stream, which the
     * ContentResolver reads need. The resolveActivity check keeps startActivityForResult from
     * running when no app handles the Intent.
     */
    private void selectPicture() {
        mLogger.info(TAG, "dispatchSelectPictureIntent");
        Intent pickPictureIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickPictureIntent.setType(MIME_TYPE_IMAGE);
        pickPictureIntent.addCategory(Intent.CATEGORY_OPENABLE);

        if (pickPictureIntent.resolveActivity(mActivity.getPackageManager()) != null) {
            startActivityForResult(pickPictureIntent, REQUEST_SELECT_PICTURE);
        } else {
            mLogger.error(TAG, "dispatchSelectPictureIntent, pickPictureIntent is empty");
        }
    }

    /**
     * The output file is named before launch so that the camera writes there and
     * handleTakePicResult (request 101) can read it back. If no camera app resolves, the file
     * reference is dropped at once.
     */
    private void takePicture() {
        mLogger.info(TAG, "dispatchTakePictureIntent");
        mOutputFile = createImageFile();
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(mActivity.getPackageManager()) != null) {
            if (null != mOutputFile) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriHelper.getFileUri(mActivity, mOutputFile));

                startActivityForResult(takePictureIntent, REQUEST_TAKE_PICTURE);
            } else {
                mLogger.error(TAG, "dispatchTakePictureIntent, mOutPutFile is empty");
            }
        } else {
            mLogger.error(TAG, "dispatchTakePictureIntent, takePictureIntent is empty");
            cleanupOutputFile();
        }
    }

    /**
     * 把图片转换成，Base64编码的字符串。
     *
     * @param bitmap 需要转换的图片
     * @param exifBuf 需要写入图片的exif数据，可以为null
     * @return base64编码的，图片字符串。
     */
    private String encodeImage(Bitmap bitmap, byte[] exifBuf) {
        // Returns an empty string for a null bitmap. Otherwise it compresses to JPEG and, given
        // EXIF JSON, embeds it as the user comment, falling back to the bare JPEG whenever the
        // EXIF write fails.
        mLogger.info(TAG, "encodeBitmapToString");
        if (null == bitmap) {
            mLogger.error(TAG, "encodeBitmapToString, bitmap is null");
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, mQuality, out);
        // readExifData output is the 8-byte charset prefix followed by JSON, so any non-null
        // buffer from it passes this length check.
        if (exifBuf != null && exifBuf.length >= 8) {
            //把exif数据存下来
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            ExifMetadata metadata = new ExifMetadata();
            try {
                ArrayList<ExifTag> entries = new ArrayList<>();
                // The prefixed JSON becomes a single user-comment tag, built with type 2, the
                // value readExifData treats as ascii.
                ExifTag userCommentTag = metadata.buildTag(ExifMetadata.TAG_USER_COMMENT, 2, exifBuf);
                entries.add(userCommentTag);
                metadata.setTags(entries);
                // writeExif copies the compressed JPEG into os with the tag set on metadata added.
                metadata.writeExif(out.toByteArray(), os);
                return encodeBase64(os.toByteArray());
            } catch (Exception e) {
                mLogger.warn(TAG, Log.getStackTraceString(e));

                // Retry into a cleared stream; if this also throws, execution falls through to
                // return the plain JPEG without EXIF.
                try {
                    os.reset();
                    metadata.writeExif(out.toByteArray(), os);
                    return encodeBase64(os.toByteArray());
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        return encodeBase64(out.toByteArray());
    }

    /**
     * NO_WRAP keeps the output on one line with no newline characters; null or empty input, or an
     * encoding exception, yields an empty string.
     */
    public String encodeBase64(byte[] bytes) {
        if (bytes != null && bytes.length > 0) {
            try {
                return Base64.encodeToString(bytes, Base64.NO_WRAP);
            } catch (Exception ex) {
            }
        }
        return "";
    }

    /**
     * Base64.DEFAULT tolerates line breaks in the input. Malformed Base64 throws and is caught,
     * and bytes that are not an image make decodeByteArray return null, so failures come back as
     * null.
     */
    public static Bitmap decodeBase64Bitmap(String base64) {
        Bitmap bitmap = null;
        try {
            byte[] buf = Base64.decode(base64, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(buf, 0, buf.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /*
     * 以下代码，是从SD卡缓存图片的相关代码
     */
    public static String CACHE_DIR = "";

    /**
     * The root path is computed once and cached in the static field. The directory is created the
     * first time, and the mkdirs result is not checked.
     */
    public static final String getCacheDir() {
        if (TextUtils.isEmpty(CACHE_DIR)) {
            CACHE_DIR = getExternalStorageRoot() + "dd/";
            File dir = new File(CACHE_DIR);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        return CACHE_DIR;
    }

    /**
     * Checks for the photo subdirectory on every call and creates it if missing, so callers can
     * write into the returned path directly.
     */
    public static final String getPhotoDir() {
        String path = getCacheDir() + "photo/";
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return path;
    }

    /**
     * The name carries a timestamp to the second, so two calls within the same second name the
     * same file. Only the directory is created here, not the file.
     */
    @SuppressLint("SimpleDateFormat")
    public static final File createImageFile() {

        // Create an image file name

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        return new File(getPhotoDir() + File.separator + "IMG_" + timeStamp + ".jpg");

    }


    /**
     * The trailing slash lets callers append a relative path directly.
     */
    public static String getExternalStorageRoot() {
        return Environment.getExternalStorageDirectory().getPath() + "/";
    }




    /**
     * Returns null if the stream cannot be opened or parsed, or if the image has no tags.
     * Otherwise it returns UNICODE_CHARSET_PREFIX followed by a JSON array with one object per
     * tag, holding id, ifd, type, count and value.
     */
    private byte[] readExifData(ExifMetadata metadata, Uri uri) {
        byte[] exifData = null;
        InputStream inputStream = null;
        try {
            inputStream = mActivity.getContentResolver().openInputStream(uri);
            metadata.readExif(inputStream);
        } catch (Exception e) {
            return null;
        } finally {
            CloseUtils.closeQuietly(inputStream);
        }
        List<ExifTag> entries = metadata.getAllTags();
        if (entries == null || entries.isEmpty()) {
            return exifData;
        }
        JSONArray jsonArray = new JSONArray();
        for (ExifTag entry : entries) {
            JSONObject jsonEntry = new JSONObject();
            try {
                jsonEntry.putOpt("id", entry.getTagId() & MAX_UNSIGNED_SHORT);
                jsonEntry.putOpt("ifd", entry.getIfd());
                jsonEntry.putOpt("type", entry.getDataType());
                jsonEntry.putOpt("count", entry.getComponentCount());
                short type = entry.getDataType();
                // Value shape depends on the EXIF type: both rational types keep only the first
                // component as [numerator, denominator], ascii and undefined become a string, and
                // other types become a scalar, an array, or no value.
                switch (type) {
                    case 5:  // rational
                    case 10: // signed rational
                        Rational rational = entry.getValueAsRational(0);
                        JSONArray array = new JSONArray();
                        array.put(rational.getNumerator());
                        array.put(rational.getDenominator());
                        jsonEntry.putOpt("value", array);
                        break;
                    case 2:  // ascii
                    case 7:  // undefined
                        jsonEntry.putOpt("value", entry.getValueAsString());
                        break;
                    default:
                        Object value = entry.getValue();
                        // A null value throws here, and the catch below drops only that tag. An
                        // array with one component is stored as a scalar, and one with several is
                        // stored with all of its elements.
                        if (value.getClass().isArray()) {
                            int count = entry.getComponentCount();
                            switch (count) {
                                case 0:
                                    // 没有值时，不写入value
                                    break;
                                case 1:
                                    jsonEntry.putOpt("value", Array.get(value, 0));
                                    break;
                                default:
                                    JSONArray values = new JSONArray();
                                    for (int index = 0; index < Array.getLength(value); index++) {
                                        values.put(Array.get(value, index));
                                    }
                                    jsonEntry.putOpt("value", values);
                                    break;
                            }
                        } else {
                            jsonEntry.putOpt("value", value);
                        }
                        break;
                }
            } catch (Exception e) {
                /* 单个属性JSON生成失败，不影响下一个属性 */
                continue;
            }
            jsonArray.put(jsonEntry);
        }
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        byte[] attrsBuf = jsonArray.toString().getBytes();
        exifData = new byte[UNICODE_CHARSET_PREFIX.length + attrsBuf.length];
        // Charset声明，使用UNICODE
        System.arraycopy(UNICODE_CHARSET_PREFIX, 0, exifData,
                0, UNICODE_CHARSET_PREFIX.length);
        // Exif数据存储
        System.arraycopy(attrsBuf, 0, exifData, UNICODE_CHARSET_PREFIX.length, attrsBuf.length);
        return exifData;
    }



    /**
     * Eight-byte character-code headers of the kind that open an EXIF user-comment value;
     * readExifData prepends UNICODE_CHARSET_PREFIX.
     */
    public static final byte[] ASCII_CHARSET_PREFIX = new byte[]{0x41, 0x53, 0x43, 0x49, 0x49, 0x0, 0x0, 0x0};
    public static final byte[] JIS_CHARSET_PREFIX = new byte[]{0x4A, 0x49, 0x53, 0x0, 0x0, 0x0, 0x0, 0x0};
    public static final byte[] UNICODE_CHARSET_PREFIX = new byte[]{0x55, 0x4E, 0x49, 0x43, 0x4F, 0x44, 0x45, 0x0};
    public static final byte[] UNDEFINED_CHARSET_PREFIX = new byte[]{0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0};

    /**
     * 处理相关Activity返回的结果，包括：相册，拍照，图片编辑。
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回结果
     */
    private void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Routes each result by request code; codes not listed here are ignored.
        mLogger.info(TAG, "handleActivityResult, data=" + data);
        switch (requestCode) {
            case REQUEST_FACE_MASK:
            case REQUEST_CARD_MASK:
            case REQUEST_PICK_ALBUM:
                handleChooseImageResult(requestCode, resultCode, data);
                break;
            case REQUEST_CAMERA_CAPTURE:
                // A camera given EXTRA_OUTPUT may return no Intent, so an empty one is made here
                // to carry the output file's uri.
                if (null == data) {
                    data = new Intent();
                }
                //data里是空的，直接填上传递给相机应用的文件
                if (null != mOutputFile) {
                    // The result is read back through the file path, not through the FileProvider
                    // uri given to the camera; both name the same file.
                    data.setData(Uri.fromFile(mOutputFile));
                }
                handleChooseImageResult(requestCode, resultCode, data);
                break;
            case REQUEST_SELECT_PICTURE:
                handleSelectPicResult(requestCode, resultCode, data);
                break;
            case REQUEST_CANVAS_EDIT:
                handleEditImageResult(requestCode, resultCode, data);
                break;
            case REQUEST_TAKE_PICTURE:
                handleTakePicResult(requestCode, resultCode, data);
                break;
            default:
                break;
        }

    }

    /**
     * On success the uri either goes to CanvasActivity (request 110) when mNeedsEdit is set, or is
     * processed right away. The output file is not deleted on the editing branch, so the source
     * stays readable until handleEditImageResult cleans it up.
     */
    private void handleChooseImageResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            Uri uri = data.getData();
            if (null != uri) {
                if (mNeedsEdit) {
                    startActivityForResult(new Intent(mActivity, CanvasActivity.class).setData(uri), REQUEST_CANVAS_EDIT);
                } else {
                    processImageAndCallback(uri);
                }
            } else {
                mLogger.error(TAG, "handleChooseImageResult, data is null");
                cleanupOutputFile();
            }
        } else {
            mLogger.error(TAG, "handleChooseImageResult, resultCode is not RESULT_OK");
            cleanupOutputFile();
        }
    }

    /**
     * 拍摄照片。
     * 调用完成后，会使用传入的height,width,quality期望值，
     * 对照片的原始大小进行缩放处理，原图过小的情况，直接返回原大小，
     * 然后按quality进行压缩。
     * 处理结果，通过callback返回。
     */
    public void takePhoto(int width, int height, int quality, ResultCallback callback) {
        // Any argument out of range, or a null callback, makes this return without launching
        // anything or invoking the callback.
        mLogger.info(TAG, "handleImageCamera");
        if (width > 0 && height > 0 && quality > 0 && quality <= 100 && null != callback) {
            mMaxHeight = height;
            mMaxWidth = width;
            mQuality = quality;
            mResultListener = callback;
        } else {
            return;
        }
        takePicture();
    }

    /**
     * 选择照片，或拍摄照片，然后进行缩放处理。
     * 调用完成后，会使用传入的height,width,quality期望值，
     * 对照片的原始大小进行缩放处理，原图过小的情况，直接返回原大小，
     * 然后按quality进行压缩。
     * 处理结果，通过callback返回。
     */
    public void resizeImage(int width, int height, int quality, ResultCallback callback) {
        // Uses the same validation as takePhoto. In the chooser, item 0 takes a photo (request
        // 101), item 1 opens a content picker (request 100) and item 2 cancels.
        mLogger.info(TAG, "handleResizeImage");
        if (width > 0 && height > 0 && quality > 0 && quality <= 100 && null != callback) {
            mMaxHeight = height;
            mMaxWidth = width;
            mQuality = quality;
            mResultListener = callback;
        } else {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(R.string.select_pic_title)
                .setItems(R.array.picture_chooser_with_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The 'which' argument contains the index position
                        // of the selected item
                        switch (which) {
                            case 0:
                                takePicture();
                                break;
                            case 1:
                                selectPicture();
                                break;
                            case 2:
                                dialog.dismiss();
                                break;
                        }
                    }
                });

        builder.create().show();
    }

    /**
     * 前端，调用时，带上一个callback。
     * 请求参数，可以额外，带上 height, width, quality, source, type, scene。
     *
     * 【source】0/3 由用户自己选择来源 1.相册 2.拍照 | Optional
     * 未指定source时，根据type判断："album" 为相册，"photograph" 为拍照，
     * 其他情况，由用户自己选择来源。
     *
     * 【scene】 0 默认模式 1 身份证模式 2 人脸模式
     * 在调用拍照功能之前，会检查相机权限。
     *
     * @param params 请求参数
     * @param callback 结果的回调接口
     */
    public void chooseImage(final JSONObject params, ResultCallback callback) {
        mLogger.info(TAG, "handleChooseImage");
        // A missing width or height is stored as -1, meaning unset, so decodeSampledBitmap derives
        // it from the other side or uses the source size.
        mMaxHeight = params.optInt("height", -1);
        mMaxWidth = params.optInt("width", -1);
        mQuality = params.optInt("quality", 100);
        mNeedsEdit = false;

        mResultListener = callback;

        // The output file is named before the source is known so the camera paths can write into
        // it; on the album path it is simply deleted once the result arrives.
        mOutputFile = new File(PhotoFiles.getFilePath(PhotoFiles.newFileName()));

        // An explicit source wins; otherwise type decides. For example, {"type":"album"} resolves
        // to 1 and opens the gallery, and {"type":"x"} resolves to 0 and shows the chooser.
        int source = params.optInt("source", -1);

        if(source == -1) {
            String sourceStr = params.optString("type");

            if("photograph".equals(sourceStr)) {
                source =  2;
            } else if("album".equals(sourceStr)) {
                source = 1;
            } else {
                source =  0;
            }
        }

        // Sources 1 and 2 launch immediately, 0 and 3 fall through to the chooser dialog, and any
        // other value returns with nothing launched and no callback.
        switch (source) {
            //如果是相册
            case SOURCE_ALBUM: {
                openAlbum();
                return;
            }
            case 2:{
                openCameraWithScene(params);
                return;
            }
            // 0与3：由用户自己选择来源
            case 0:
            case 3:
                break;
            default:
                return;
        }


        // The chooser uses the same item order as in resizeImage, but item 0 goes through the
        // permission check and scene handling rather than takePicture.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle("选择图片来源")
                .setItems(R.array.picture_chooser_with_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The 'which' argument contains the index position
                        // of the selected item

                        switch (which) {
                            case 0:
                                openCameraWithScene(params);
                                break;
                            case 1:
                                openAlbum();
                                break;
                            case 2:
                                dialog.dismiss();
                                break;
                        }
                    }
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
