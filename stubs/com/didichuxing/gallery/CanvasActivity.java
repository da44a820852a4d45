// Stand-in for the gallery SDK's picture editor: returns the picture it was given, unedited.
package com.didichuxing.gallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CanvasActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(getIntent().getData() != null ? RESULT_OK : RESULT_CANCELED,
                new Intent().setData(getIntent().getData()));
        finish();
    }
}
