/*
 * Handles the page's "call" action: it takes a phone number from the JSON parameters, opens the
 * system dialer with it and answers the page right away. A missing or empty number only shows a
 * short toast and returns without calling back.
 */
package com.didi.iron.webview.module;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.util.ToastHelper;
import com.xiaojukeji.xiaojuchefu.hybrid.module.AbstractHybridModule;
import sdk.app.hybrid.bridge.JsCallback;
import shared.core.hybrid.bridge.JsAction;
import lib.framework.hybrid.container.HybridContainer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电话监听接口
 *
 * */
public class CallMonitor extends AbstractHybridModule {

    /**
     * Last number received by call; every request overwrites it.
     */
    public String phone;
    public Activity mContext;

    public CallMonitor(HybridContainer ctx) {
        super(ctx);
        this.mContext = ctx.getActivity();
    }

    private void makeCall(String phone, JsCallback callback) {
        phoneCall(phone);

        // The reply is fixed: success true, duration 0 and time 0, sent as soon as the dialer is
        // launched rather than after any call ends.
        JSONObject o = new JSONObject();
        try {
            o.put("success", true);
            o.put("duration", 0);
            o.put("time", 0);

            callback.onCallBack(o);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void phoneCall(String phone) {
        FragmentActivity activity = ((FragmentActivity) this.mContext);
        // ACTION_DIAL with a tel: URI opens the dialer with the number filled in; the user still
        // has to place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri callPhoneNumber = Uri.parse("tel:" + phone);
        intent.setData(callPhoneNumber);
        activity.startActivity(intent);
    }

    @JsAction("call")
    public void call(JSONObject params, JsCallback callback) {
        // An empty default turns an absent "phone" key into an empty string, so the isEmpty check
        // below covers both cases.
        phone = params.optString("phone", "");
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.showShortInfo(mContext, "电话号码为空");
            return;
        }

        makeCall(phone, callback);
    }
}
