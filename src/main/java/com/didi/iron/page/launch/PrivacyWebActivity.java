package com.didi.iron.page.launch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import debug.kit.browse.OpenBrowseUrlHandler;

import com.didi.iron.R;
import com.didioil.biz_core.ui.activity.BaseActivity;

/**
 * 隐私协议详细页
 *
 */
public class PrivacyWebActivity extends BaseActivity {

    private static final String INTENT_PRIVACY_URL = "privacy_url";

    /**
     * Replaced from the intent in onCreate; becomes null if the extra is absent.
     */
    public String url = "";

    private void readUrlFromIntent(Intent intent) {
        url = intent.getStringExtra(INTENT_PRIVACY_URL);
    }

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, PrivacyWebActivity.class);
        intent.putExtra(INTENT_PRIVACY_URL, url);
        context.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readUrlFromIntent(getIntent());

        setContentView(R.layout.activity_privacy_web);
        findViewById(R.id.layout_top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        WebView webView = findViewById(R.id.web_page);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        // Wide viewport with overview mode fits the page width to the screen, and zoom is enabled
        // on top of that.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        webView.loadUrl(url);

        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        // Returning true in both branches means this client handles every navigation itself
        // instead of leaving it to the WebView's default handling.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("openbrowse://")) {
                    new OpenBrowseUrlHandler().intercept(webView, url);
                    return true;
                } else {
                    webView.loadUrl(url);
                    return true;
                }
            }
        });
    }
}
