package com.didi.iron.webview.module;

import android.app.Activity;
import android.content.Intent;

import sdk.app.hybrid.BaseModule;
import sdk.app.hybrid.bridge.JsCallback;
import sdk.app.hybrid.bridge.JsMethod;
import sdk.app.hybrid.container.WebContext;

import com.didi.iron.R;
import com.didi.iron.hybrid.image.PicturePreviewActivity;

import org.json.JSONObject;

public class ImageBrowserModule extends BaseModule {

    public Activity mActivity;

    public ImageBrowserModule(WebContext ctx) {
        super(ctx);
        mActivity = ctx.getActivity();
    }

    public static void goToPicturePreview(Activity activity, String urlStr, int position) {
        activity.startActivity(
            new Intent(activity, PicturePreviewActivity.class)
                .putExtra("mCurrentPosition", position)
                .putExtra("mPictures", urlStr)
        );
        activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    @JsMethod("showImageBrowser")
    public void showImageBrowser(JSONObject params, JsCallback callback) {

        try {
            String url = params.optString("imageURLs");
            int index = params.optInt("index");
            goToPicturePreview(mActivity, url, index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
