/*
 * Runs the shared login flow from the pre-set-email state in the reset-email scene. It reports the
 * outcome to the optional email callback from ConfigProvider: onShow with this activity when the
 * flow ends with RESULT_OK, and onCancel for any other finish code or a cancel.
 */
package com.didi.unifylogin.entrance;

import android.app.Activity;

import app.login.config.ConfigProvider;
import lib.core.login.util.LogUtil2;

import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.view.AbsLoginBaseActivity;
import com.didi.unifylogin.utils.LoginState;

/**
 * <p/>
 * 这里是设置邮箱的入口Activity
 */
public class SetEmailActivity extends AbsLoginBaseActivity {
    @Override
    public LoginState getStartState() {
        return LoginState.STATE_PRE_SET_EMAIL;
    }

    @Override
    public LoginScene getLoginScene() {
        return LoginScene.SCENE_RESET_EMAIL;
    }

    @Override
    public void onFlowFinish(int finishCode, FragmentMessenger messenger) {
        LogUtil2.log(this.tag + " onFlowFinish result: " + finishCode);
        // The callback is optional; the activity still finishes when none is registered.
        if (ConfigProvider.getEmailCallback() != null) {
            if (finishCode == Activity.RESULT_OK) {
                ConfigProvider.getEmailCallback().onShow(this);
            } else {
                ConfigProvider.getEmailCallback().onCancel();
            }
        }
        finish();
    }

    @Override
    public void onCancel() {
        if (ConfigProvider.getEmailCallback() != null) {
            ConfigProvider.getEmailCallback().onCancel();
        }
    }
}
