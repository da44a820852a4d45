/*
 * Loads the URL from the launching intent's "url" extra into a FusionWebView, finishing with
 * RESULT_CANCELED when that extra is missing or empty, and passes start, stop and destroy
 * lifecycle events on to the view once it exists.
 */
package com.didi.onehybrid.container;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.didi.iron.R;

public class FusionWebActivityInternal extends BaseHybridableActivity {

    public static final String EXTRA_URL = "url";
    public FusionWebView mWebView;


    /**
     * Sets the canceled result before finishing so a caller waiting for a result sees the
     * cancellation.
     */
    public void finishWithResultCodeCanceled() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public FusionWebView getWebView() {
        return mWebView;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();

        if (intent.hasExtra(EXTRA_URL)) {
            final String url = intent.getStringExtra(EXTRA_URL);
            // A present but null or empty extra also cancels, without the toast shown when the
            // extra is absent.
            if (TextUtils.isEmpty(url)) {
                finishWithResultCodeCanceled();
                return;
            }

            // The layout is inflated only on this path, so mWebView stays null whenever the
            // activity cancels.
            setContentView(R.layout.fusion_internal_webview_layout);
            mWebView = findViewById(R.id.webView);
            mWebView.loadUrl(url);
        } else {
            Toast.makeText(
                    getApplicationContext(),
                    "WebActivity can not get WebViewModel from extra data, exit.",
                    Toast.LENGTH_SHORT).show();

            finishWithResultCodeCanceled();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The null check covers activities that already cancelled in onCreate.
        if (mWebView != null) {
            mWebView.onActivityStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (mWebView != null) {
            mWebView.onActivityStop();
        }
    }
}
