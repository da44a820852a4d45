/*
 * Serves the "phoneCall" action by opening the system dialer with the number from the "phone"
 * parameter. The number is stored in a field that phoneCall then reads, so call sets it first;
 * nothing is sent back to the page.
 */
package com.didi.iron.webview.module;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.xiaojukeji.xiaojuchefu.hybrid.module.AbstractHybridModule;
import sdk.app.hybrid.bridge.JsCallback;
import shared.core.hybrid.bridge.JsAction;
import lib.framework.hybrid.container.HybridContainer;

import org.json.JSONObject;

public class PhoneCallModule extends AbstractHybridModule {

    public Activity mContext;
    public static final int REQUEST_CALL_PHONE = 103;
    public String phone;

    public PhoneCallModule(HybridContainer ctx) {
        super(ctx);
        this.mContext = ctx.getActivity();
    }

    @JsAction("phoneCall")
    public void call(JSONObject msg, JsCallback callback) {
        phone = msg.optString("phone", "");
        // The dialer opens only when the hosting activity is a FragmentActivity, which also makes
        // the cast in phoneCall hold; otherwise the request is dropped. An empty number still
        // opens the dialer with a bare "tel:" URI.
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
