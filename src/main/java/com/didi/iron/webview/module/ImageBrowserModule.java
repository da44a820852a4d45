/*
 * Serves the page's "showImageBrowser" action by opening PicturePreviewActivity on the module's
 * activity. The image URLs arrive as one string and are forwarded unchanged as one string extra,
 * together with the starting index.
 */
package com.didi.iron.webview.module;

import android.app.Activity;
import android.content.Intent;

import com.xiaojukeji.xiaojuchefu.hybrid.module.AbstractHybridModule;
import sdk.app.hybrid.bridge.JsCallback;
import shared.core.hybrid.bridge.JsAction;
import lib.framework.hybrid.container.HybridContainer;

import com.didi.iron.R;
import com.didi.iron.hybrid.image.PicturePreviewActivity;

import org.json.JSONObject;

public class ImageBrowserModule extends AbstractHybridModule {

    public Activity mActivity;

    public ImageBrowserModule(HybridContainer ctx) {
        super(ctx);
        mActivity = ctx.getActivity();
    }

    public static void goToPicturePreview(Activity activity, String urlStr, int position) {
        activity.startActivity(
            new Intent(activity, PicturePreviewActivity.class)
                .putExtra("mCurrentPosition", position)
                .putExtra("mPictures", urlStr)
        );
        // Called right after startActivity, this replaces the default transition with the alpha_in
        // and alpha_out animations.
        activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    @JsAction("showImageBrowser")
    public void showImageBrowser(JSONObject params, JsCallback callback) {

        try {
            // A missing "imageURLs" yields an empty string and a missing "index" yields 0, so the
            // preview still opens, at position 0. The callback is not invoked, on success or
            // failure.
            String url = params.optString("imageURLs");
            int index = params.optInt("index");
            goToPicturePreview(mActivity, url, index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
