package com.didi.iron.webview.module;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import sdk.app.hybrid.BaseModule;
import sdk.app.hybrid.bridge.JsCallback;
import sdk.app.hybrid.bridge.JsMethod;
import sdk.app.hybrid.container.WebContext;

import org.json.JSONObject;

public class PhoneCallModule extends BaseModule {

    public Activity mContext;
    public static final int REQUEST_CALL_PHONE = 103;
    public String phone;

    public PhoneCallModule(WebContext ctx) {
        super(ctx);
        this.mContext = ctx.getActivity();
    }

    @JsMethod("phoneCall")
    public void call(JSONObject msg, JsCallback callback) {
        phone = msg.optString("phone", "");
        if (mContext instanceof FragmentActivity) {
            phoneCall();
        }
    }

    private void phoneCall() {
        FragmentActivity activity = ((FragmentActivity) this.mContext);
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri callPhoneNumber = Uri.parse("tel:" + phone);
        intent.setData(callPhoneNumber);
        activity.startActivity(intent);
    }
}
