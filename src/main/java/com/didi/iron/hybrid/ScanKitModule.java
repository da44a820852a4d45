/*
 * Starts the scanner for the page and returns the scanned text through the JavaScript callback;
 * FusionModule.launchScan is its caller.
 */
package com.didi.iron.hybrid;

import android.app.Activity;
import android.text.TextUtils;

import app.scan.ScanHelper;
import sdk.app.hybrid.bridge.JsCallback;
import lib.framework.hybrid.container.HybridContainer;

import com.xiaojukeji.xiaojuchefu.hybrid.module.AbstractHybridModule;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 扫码组件
 */
public class ScanKitModule extends AbstractHybridModule {

    /**
     * Activity captured once at construction and handed to every scan started by this module.
     */
    public Activity mActivity;

    public ScanKitModule(HybridContainer hybrid) {
        super(hybrid);
        mActivity = hybrid.getActivity();
    }

    private void sendBack(String str, final JsCallback callback) {
        try {
            Map<String, Object> callbackDataMap = new HashMap<>();
            callbackDataMap.put("err", 0);
            // The reply always has err 0, and ret is added only for non-empty text. For example, a
            // null or empty scan result produces a reply with just err.
            if (str != null && !TextUtils.isEmpty(str)) {
                callbackDataMap.put("ret", str);
            }
            callback.onCallBack(new JSONObject(callbackDataMap));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchScan(JSONObject params, final JsCallback callback) {

        ScanHelper.startScan(mActivity, new ScanHelper.ScanResultCallback() {
            @Override
            public void onScanResult(String result) {
                sendBack(result, callback);
            }
        });

    }
}
