// Stand-in for the plug-in framework's activity delegate base: every lifecycle hook is empty until a delegate overrides it.
package com.didi.sdk.app.delegate;

import android.app.Activity;
import android.content.Intent;

import base.sdk.framework.app.LifecycleDelegate;
import base.sdk.framework.biz.info.BizInfo;

public abstract class ActivityDelegate implements LifecycleDelegate {
    private BizInfo bizInfo;

    @Override
    public BizInfo getBizInfo() {
        return bizInfo;
    }

    @Override
    public void setBizInfo(BizInfo info) {
        bizInfo = info;
    }

    public void onPreCreate(Activity activity) {
    }

    public void onCreate(Activity activity) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }
}
