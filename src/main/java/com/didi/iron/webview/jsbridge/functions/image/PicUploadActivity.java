/*
 * Runs one picture request. onCreate reads the size, crop and quality extras and opens the camera,
 * the album or a chooser menu. onActivityResult decodes the returned picture at a reduced size,
 * showCrop lets the user frame it when asked, and answer scales, compresses and reports it.
 * Results go to static receivers that the caller sets before starting. done clears those
 * receivers, deletes the camera file and finishes, so each start needs its receiver set again.
 */
package com.didi.iron.webview.jsbridge.functions.image;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import androidx.fragment.app.FragmentActivity;

import app.common.util.FileUriHelper;

import com.didi.iron.R;
import com.didi.iron.databinding.ACropBinding;
import com.didi.iron.databinding.VBottomListMenuBinding;
import com.didi.iron.databinding.VBottomListMenuItemBinding;
import com.didi.iron.databinding.VPicUploadListBinding;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

/**
 * Takes a picture with the camera or picks one from the album ("camera", "photo", or a menu for
 * ""), crops it when "cut" is set, scales it to "width" x "height" and answers it as base64 JPEG
 * of "quality" through the listener set before the start.
 */
public class PicUploadActivity extends FragmentActivity {

    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_ALBUM = 2;
    public static final String TYPE_CAMERA = "camera";
    public static final String TYPE_PHOTO = "photo";

    /**
     * Static fields, so a second start before the first has ended replaces the first caller's
     * receiver.
     */
    public static PhotoCallback sPhotoCallback;
    public static PhotoListener sPhotoListener;

    public int mWidth;
    public int mHeight;
    public boolean mCut;
    public int mSampledSize;
    public int mQuality;
    public String mType;
    public File mOutputFile;
    public ACropBinding mCropBinding;

    public static void setPhotoCallback(PhotoCallback callback) {
        sPhotoCallback = callback;
    }

    public static void setPhotoListener(PhotoListener listener) {
        sPhotoListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Width, height and quality arrive as strings and fall back to 0, 0 and 80 when they are
        // missing or not numbers; 0 means no size was asked for that side.
        mWidth = parseInt(intent.getStringExtra("width"), 0);
        mHeight = parseInt(intent.getStringExtra("height"), 0);
        mCut = intent.getBooleanExtra("cut", false);
        mSampledSize = intent.getIntExtra("sampledSize", 600);
        mQuality = parseInt(intent.getStringExtra("quality"), 80);
        mType = intent.getStringExtra("type");
        // After recreation the camera or album is already open, so only the camera file path is
        // restored and nothing is launched again; the pending result still arrives in
        // onActivityResult.
        if (savedInstanceState != null) {
            String outputPath = savedInstanceState.getString("outputFile");
            if (outputPath != null) {
                mOutputFile = new File(outputPath);
            }
            return;
        }
        if (TYPE_CAMERA.equals(mType)) {
            openCamera();
        } else if (TYPE_PHOTO.equals(mType)) {
            openAlbum();
        } else {
            showMenu();
        }
    }

    private static int parseInt(String value, int fallback) {
        try {
            // Surrounding spaces are trimmed, so " 300 " gives 300, while "300px" falls back.
            return TextUtils.isEmpty(value) ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private void showMenu() {
        VBottomListMenuBinding menu = VBottomListMenuBinding.inflate(getLayoutInflater());
        VPicUploadListBinding header = VPicUploadListBinding.inflate(getLayoutInflater(), menu.menuList, false);
        header.getRoot().setText(R.string.select_pic_title);
        // Because a header is added, the list reports ids from the wrapped adapter: the camera row
        // has id 0 even though its position is 1.
        menu.menuList.addHeaderView(header.getRoot(), null, false);
        final String[] items = {getString(R.string.pic_upload_camera), getString(R.string.pic_upload_album)};
        menu.menuList.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return items.length;
            }

            @Override
            public Object getItem(int position) {
                return items[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                VBottomListMenuItemBinding item = VBottomListMenuItemBinding.inflate(getLayoutInflater(), parent, false);
                item.getRoot().setText(items[position]);
                return item.getRoot();
            }
        });
        menu.menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Recording the choice lets the answered type name the source picked from the
                // menu.
                if (id == 0) {
                    mType = TYPE_CAMERA;
                    openCamera();
                } else {
                    mType = TYPE_PHOTO;
                    openAlbum();
                }
            }
        });
        menu.cancelText.setOnClickListener(v -> cancel());
        setContentView(menu.getRoot());
    }

    private void openCamera() {
        try {
            // Naming the file by the current time gives each shot its own path; a failure here, or
            // no camera app, ends the request through error().
            File dir = new File(getExternalCacheDir(), "photo");
            dir.mkdirs();
            mOutputFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, FileUriHelper.getFileUri(this, mOutputFile))
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (Exception e) {
            error();
        }
    }

    private void openAlbum() {
        try {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    .setType("image/*"), REQUEST_ALBUM);
        } catch (Exception e) {
            error();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, including a user backing out, is reported as a cancel.
        if (resultCode != RESULT_OK) {
            cancel();
            return;
        }
        // The camera writes to the file passed as EXTRA_OUTPUT and returns no data; the album
        // returns the picked uri in data.
        Uri uri = requestCode == REQUEST_CAMERA ? Uri.fromFile(mOutputFile) : data == null ? null : data.getData();
        Bitmap bitmap;
        try {
            bitmap = uri == null ? null : decodeSampled(uri);
        } catch (Exception e) {
            error();
            return;
        }
        // A picture that decodes to nothing counts as a failure rather than an error: the
        // listener's onFailure runs before the activity closes.
        if (bitmap == null) {
            if (sPhotoListener != null) {
                sPhotoListener.onFailure();
            }
            done();
        } else if (mCut) {
            showCrop(bitmap);
        } else {
            answer(bitmap);
        }
    }

    /**
     * Decodes at the largest power-of-two reduction that keeps the long side at or above the
     * sampled size and the asked width and height.
     */
    private Bitmap decodeSampled(Uri uri) throws Exception {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int target = Math.max(mSampledSize, Math.max(mWidth, mHeight));
        int longSide = Math.max(bounds.outWidth, bounds.outHeight);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the reduction while the halved long side stays at or above the target. For a
        // 4000 x 3000 picture and a target of 600, 4000/2 and 4000/4 pass and 4000/8 = 500 fails,
        // so inSampleSize is 4 and the picture decodes at about 1000 x 750.
        while (longSide / (options.inSampleSize * 2) >= target) {
            options.inSampleSize *= 2;
        }
        // The bounds pass consumed the first stream, so the image is decoded from a freshly opened
        // one.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    private void showCrop(final Bitmap bitmap) {
        mCropBinding = ACropBinding.inflate(getLayoutInflater());
        setContentView(mCropBinding.getRoot());
        mCropBinding.titleBar.setTitleText(getString(R.string.pic_upload_crop));
        mCropBinding.titleBar.getLeftBackView().setOnClickListener(v -> cancel());
        mCropBinding.titleBar.addRightTextItem(getString(R.string.pic_upload_crop_done), R.id.titlebar_item_right_btn_1)
                .setOnClickListener(v -> {
                    Bitmap cropped = mCropBinding.srcPic.crop(mCropBinding.cropView.getFrame());
                    if (cropped == null) {
                        if (sPhotoListener != null) {
                            sPhotoListener.onFailure();
                        }
                        done();
                    } else {
                        answer(cropped);
                    }
                });
        // The frame follows the asked ratio only when both sides are given; otherwise it stays
        // square.
        if (mWidth > 0 && mHeight > 0) {
            mCropBinding.cropView.setAspect(mWidth / (float) mHeight);
        }
        // Deferred until the crop view has been laid out, because its frame is empty before
        // onLayout runs.
        mCropBinding.cropView.post(() -> mCropBinding.srcPic.setBitmap(bitmap, mCropBinding.cropView.getFrame()));
    }

    /**
     * Scales to the asked size (a crop fills it, a whole picture fits in it), then answers it as
     * base64 JPEG.
     */
    private void answer(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // A crop is forced to exactly the asked size, which matches the frame's ratio. A whole
        // picture is fitted inside the box keeping its ratio: 4000 x 3000 in 800 x 800 scales by
        // 0.2 to 800 x 600.
        if (mWidth > 0 && mHeight > 0) {
            if (mCut) {
                w = mWidth;
                h = mHeight;
            } else {
                float scale = Math.min(mWidth / (float) w, mHeight / (float) h);
                w = Math.max(1, Math.round(w * scale));
                h = Math.max(1, Math.round(h * scale));
            }
        } else if (mWidth > 0) {
            h = Math.max(1, Math.round(h * mWidth / (float) w));
            w = mWidth;
        } else if (mHeight > 0) {
            w = Math.max(1, Math.round(w * mHeight / (float) h));
            h = mHeight;
        }
        Bitmap scaled = w == bitmap.getWidth() && h == bitmap.getHeight() ? bitmap : Bitmap.createScaledBitmap(bitmap, w, h, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        scaled.compress(Bitmap.CompressFormat.JPEG, mQuality, out);
        String image = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        // The listener takes priority; the callback is told only when no listener is set, and only
        // the listener hears a cancel or an error.
        if (sPhotoListener != null) {
            sPhotoListener.onImageTypeResult(image, mType);
        } else if (sPhotoCallback != null) {
            sPhotoCallback.onImageResult(image);
        }
        done();
    }

    private void cancel() {
        if (sPhotoListener != null) {
            sPhotoListener.onCancel();
        }
        done();
    }

    private void error() {
        if (sPhotoListener != null) {
            sPhotoListener.onError();
        }
        done();
    }

    /**
     * Clearing both receivers keeps a later request from reaching this caller; the camera file is
     * deleted once its bitmap is no longer needed.
     */
    private void done() {
        sPhotoListener = null;
        sPhotoCallback = null;
        if (mOutputFile != null) {
            mOutputFile.delete();
        }
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera file's path across recreation so the returning picture can still be
        // found.
        if (mOutputFile != null) {
            outState.putString("outputFile", mOutputFile.getAbsolutePath());
        }
    }

    @Override
    public void onBackPressed() {
        // Back ends the request as a cancel, so the listener hears onCancel.
        cancel();
    }
}
