/*
 * Bridges the web page's share calls to the native share panel. initEntrance must come first: it
 * stores the page's share configuration and answers status "0". invokeEntrance then opens the
 * panel through ShareLauncher, but only when a model with a button list is stored and the host is
 * a FragmentActivity. It answers through the same callback: "2" on completion, "1" on cancel and
 * "0" on error.
 */
package com.didi.iron.share;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import sdk.app.hybrid.bridge.JsCallback;
import shared.core.hybrid.bridge.JsAction;
import lib.framework.hybrid.container.HybridContainer;
import app.share.api.ShareCallbacks;

import com.didi.onekeyshare.entity.SharePlatform;
import com.xiaojukeji.xiaojuchefu.hybrid.module.AbstractHybridModule;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享结果状态：0：默认，或成功弹出分享面板 1：用户点取消按钮 2：用户分享成功
 */

public class ShareModule extends AbstractHybridModule {

    /**
     * Set only by initEntrance; each call with non-null params replaces it, and a call with null
     * params keeps the old one.
     */
    public ShareModel mShareModel;

    public static final String EXPORT_NAME = "ShareModule";

    public ShareModule(HybridContainer container) {
        super(container);
    }

    @JsAction("initEntrance")
    public void initEntrance(JSONObject params, final JsCallback callback) {
        // Null params keep any earlier model, yet the page still gets status "0".
        if (params != null) {
            mShareModel = ShareModel.fromJson(params);
        }
        setShareResult("0", callback);
    }

    @JsAction("invokeEntrance")
    public void invokeEntrance(JSONObject params, final JsCallback callback) {
        // Without a model or its button list, this returns without calling the callback, so the
        // page gets no answer.
        if (!isShareModelValid()) {
            return;
        }
        Activity activity = this.getHybridContainer().getActivity();
        // Any other host activity type also ends without showing a panel or answering the page.
        if (activity instanceof FragmentActivity) {
            ShareLauncher.show((FragmentActivity) activity, mShareModel, new ShareCallbacks.Listener() {

                @Override
                public void onComplete(SharePlatform sharePlatform) {
                    setShareResult("2", callback);
                }

                @Override
                public void onCancel(SharePlatform sharePlatform) {
                    setShareResult("1", callback);
                }

                @Override
                public void onError(SharePlatform sharePlatform) {
                    setShareResult("0", callback);
                }
            });
        }
    }

    private boolean isShareModelValid() {
        return mShareModel != null && mShareModel.channelModels != null;
    }

    /**
     * A null callback is skipped; a JSON failure is swallowed, in which case no answer is sent.
     */
    private void setShareResult(String status, JsCallback callback) {
        if (callback != null) {
            try {
                JSONObject params = new JSONObject();
                params.put("status", status);
                callback.onCallBack(params);
            } catch (JSONException e) {
                //ignore
            }
        }
    }
}
