/*
 * Exposes image actions to a hybrid web page and opens a full-screen preview of pictures. Each
 * action reads its arguments from the JSON body and hands the work to one shared ImageHelper. The
 * helper's string result goes back to the page through the JsCallback as {"image": result}.
 * showImageBrowser instead starts PicturePreviewActivity, passing the picture list and start index
 * as intent extras under keys that the preview screen reads back.
 */
package com.didi.iron.hybrid.image;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import shared.core.hybrid.bridge.JsAction;
import sdk.app.hybrid.bridge.JsCallback;
import lib.framework.hybrid.container.HybridContainer;
import app.imagepicker.ImageHelper;

import com.didi.iron.R;
import com.xiaojukeji.xiaojuchefu.hybrid.module.AbstractHybridModule;

import java.util.Collections;

import org.json.JSONObject;

public class ImageModule extends AbstractHybridModule {

    public final ImageHelper mImageHelper;

    /**
     * The host activity must be a FragmentActivity, or the cast fails here with a
     * ClassCastException while the module is built.
     */
    public ImageModule(HybridContainer hybridContext) {
        super(hybridContext);
        mImageHelper = new ImageHelper((FragmentActivity) getActivity());
    }

    /**
     * The extras keys "mCurrentPosition" and "mPictures" must match the keys
     * PicturePreviewActivity reads in onCreate. leaguePictureJson must be JSON text of a string
     * array.
     */
    public static void goToPicturePreview(Activity activity, String leaguePictureJson, int position) {
        activity.startActivity(new Intent(activity, PicturePreviewActivity.class).putExtra("mCurrentPosition", position).putExtra("mPictures", leaguePictureJson));
        activity.overridePendingTransition(R.anim.driver_sdk_alpha_goout, R.anim.driver_sdk_alpha_incomming);
    }

    @JsAction("chooseImage")
    public void chooseImage(JSONObject jsBody, final JsCallback callback) {
        // A null body returns at once, so the callback is never invoked and the page gets no
        // reply.
        if (jsBody == null) {
            return;
        }
        // The whole body goes to the helper unchanged, so the helper decides which keys matter.
        mImageHelper.chooseImage(jsBody, new ImageHelper.ResultCallback() {
            @Override
            public void onResult(String image) {
                callback.onCallBack(new JSONObject(Collections.singletonMap("image", image)));
            }
        });

    }

    @JsAction("photograph")
    public void photograph(JSONObject jsBody, final JsCallback callback) {
        if (jsBody == null) {
            return;
        }
        // optInt returns 0 for a missing or non-numeric key, so absent width, height or quality
        // reach the helper as 0.
        int width = jsBody.optInt("width");
        int height = jsBody.optInt("height");
        int quality = jsBody.optInt("quality");
        mImageHelper.takePhoto(width, height, quality, new ImageHelper.ResultCallback() {
            @Override
            public void onResult(String image) {
                callback.onCallBack(new JSONObject(Collections.singletonMap("image", image)));
            }
        });
    }

    @JsAction("resizeImage")
    public void resizeImage(JSONObject jsBody, final JsCallback callback) {
        if (jsBody == null) {
            return;
        }

        int width = jsBody.optInt("width");
        int height = jsBody.optInt("height");
        int quality = jsBody.optInt("quality");
        mImageHelper.resizeImage(width, height, quality, new ImageHelper.ResultCallback() {
            @Override
            public void onResult(String image) {
                callback.onCallBack(new JSONObject(Collections.singletonMap("image", image)));
            }
        });
    }

    @JsAction("showImageBrowser")
    public void showImageBrowser(JSONObject object, final JsCallback callback) {
        // optString turns a JSON array value into its JSON text, which the preview screen parses
        // back into strings. Any exception, including a null object, is only printed.
        try {
            //图片链接<string数组>
            //当前显示图片的 index
            String imageUrls = object.optString("imageURLs");
            // A missing index reads as 0, the first picture.
            int index = object.optInt("index");
            goToPicturePreview(getActivity(), imageUrls, index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //没有回调
    }
}
