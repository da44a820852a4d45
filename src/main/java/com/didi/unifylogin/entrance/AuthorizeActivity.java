/*
 * Starts the shared login flow at the QR-code confirmation state, for a screen opened through a
 * URI. The flow receives the URI's "qr_code_sign" value as the messenger's extra info. The
 * activity closes itself when the flow finishes, or at once when the launch intent carries no URI
 * data.
 */
package com.didi.unifylogin.entrance;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import lib.core.login.util.LogUtil2;

import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.view.AbsLoginBaseActivity;
import com.didi.unifylogin.utils.LoginState;

import java.util.List;

/**
 * <p/>
 * 这是处理二维码登录的Activity
 */
public class AuthorizeActivity extends AbsLoginBaseActivity {

    public String qrCodeSign;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent == null || intent.getData() == null) {
            // Activity.onCreate must still be called before finishing, or Android throws because
            // the superclass call was skipped.
            super.onCreate(savedInstanceState);
            this.finish();
            return;
        }
        LogUtil2.log(this.tag + " intent data: " + intent.getData());
        // Only the first value is kept: "?qr_code_sign=a&qr_code_sign=b" gives "a", and a URI
        // without the key leaves qrCodeSign null.
        List<String> qrScan = intent.getData().getQueryParameters("qr_code_sign");
        if (qrScan != null && qrScan.size() > 0) {
            qrCodeSign = qrScan.get(0);
        }
        // The sign is parsed before the base setup runs, so the field is already filled during
        // that setup.
        super.onCreate(savedInstanceState);
    }

    @Override
    public LoginState getStartState() {
        return LoginState.STATE_CONFIRM_QRC;
    }

    @Override
    public LoginScene getLoginScene() {
        return LoginScene.SCENE_UNDEFINED;
    }

    @Override
    public void onFlowFinish(int finishCode, FragmentMessenger messenger) {
        LogUtil2.log(this.tag + " onFlowFinish result: " + finishCode);
        this.finish();
    }

    @Override
    public FragmentMessenger createMessenger() {
        return super.createMessenger().setExtraInfo(qrCodeSign);
    }

    @Override
    public void onCancel() {

    }
}
