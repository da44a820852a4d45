package com.didi.iron.webview.module;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.util.ToastHelper;
import sdk.app.hybrid.BaseModule;
import sdk.app.hybrid.bridge.JsCallback;
import sdk.app.hybrid.bridge.JsMethod;
import sdk.app.hybrid.container.WebContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电话监听接口
 *
 * */
public class CallMonitor extends BaseModule {

    public String phone;
    public Activity mContext;

    public CallMonitor(WebContext ctx) {
        super(ctx);
        this.mContext = ctx.getActivity();
    }

    private void makeCall(String phone, JsCallback callback) {
        phoneCall(phone);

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
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri callPhoneNumber = Uri.parse("tel:" + phone);
        intent.setData(callPhoneNumber);
        activity.startActivity(intent);
    }

    @JsMethod("call")
    public void call(JSONObject params, JsCallback callback) {
        phone = params.optString("phone", "");
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.showShortInfo(mContext, "电话号码为空");
        }

        makeCall(phone, callback);
    }
}
