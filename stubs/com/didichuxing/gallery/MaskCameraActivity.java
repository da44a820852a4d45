// Stand-in for the gallery SDK's mask camera screens: takes the picture through the system camera and returns its file uri.
package com.didichuxing.gallery;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;

class MaskCameraActivity extends Activity {
    static final int REQUEST_CAPTURE = 1;
    File mOutput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOutput = new File(getCacheDir(), "mask_" + System.currentTimeMillis() + ".jpg");
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mOutput));
        startActivityForResult(capture, REQUEST_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && mOutput.isFile()) {
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(mOutput)));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
