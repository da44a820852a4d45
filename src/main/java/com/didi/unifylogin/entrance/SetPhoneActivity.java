/*
 * Entry point for setting or confirming a phone number. An "encryptedCell" intent extra switches
 * the flow to confirming that number in the retrieve scene, with both cell values passed on
 * through the messenger. Without that extra, a setting chooses between the pre-set and new-phone
 * states. On success the new number is stored, and after a two-second pause the phone callback is
 * told and the screen closes. Any other result cancels at once. The phone callback is cleared when
 * the activity is destroyed.
 */
package com.didi.unifylogin.entrance;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import lib.core.common.thread.UiThreadHandler;
import login.ui.LoginDialogHelper;
import app.login.config.LoginSettings;
import app.login.config.ConfigProvider;
import app.login.store.UserStore;
import app.login.util.EventTracker;
import lib.core.login.util.LogUtil2;

import com.didi.iron.R;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.view.AbsLoginBaseActivity;
import com.didi.unifylogin.utils.LoginState;

/**
 * <p/>
 * 这里是设置手机号的入口Activity
 */
public class SetPhoneActivity extends AbsLoginBaseActivity {

    public String encryptedCell;
    public String desensitizedCell;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Both extras are read before super.onCreate, so they are set before the base setup runs.
        desensitizedCell = getIntent().getStringExtra("desensitizedCell");
        encryptedCell = getIntent().getStringExtra("encryptedCell");
        super.onCreate(savedInstanceState);
    }

    @Override
    public LoginState getStartState() {
        // An empty string counts the same as a missing extra, so the LoginSettings flag then
        // decides between the two set-phone states.
        if (!TextUtils.isEmpty(encryptedCell)) {
            return LoginState.STATE_CONFIRM_PHONE;
        } else if (LoginSettings.isPreSetCellEnabled()) {
            return LoginState.STATE_PRE_SET_CELL;
        } else {
            return LoginState.STATE_NEW_PHONE;
        }
    }

    @Override
    public LoginScene getLoginScene() {
        if (!TextUtils.isEmpty(encryptedCell)) {
            return LoginScene.SCENE_RETRIEVE;
        }
        return LoginScene.SCENE_SET_PHONE;
    }

    @Override
    public void onFlowFinish(final int finishCode, FragmentMessenger messenger) {
        LogUtil2.log(this.tag + " onFlowFinish result: " + finishCode);
        if (finishCode == Activity.RESULT_OK) {
            // Clears the old cell info before storing the number returned by the flow.
            UserStore.getInstance().resetCellInfo();
            UserStore.getInstance().setCell(messenger.getCell());
            LoginDialogHelper.showSuccess(this.getApplicationContext(), this.getString(R.string.login_unify_set_cell_success));
            // 延时2秒后回调并关闭页面
            UiThreadHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ConfigProvider.getPhoneCallback() != null) {
                        ConfigProvider.getPhoneCallback().onShow(SetPhoneActivity.this);
                    }
                    // The result is set before finish so the caller receives finishCode.
                    setResult(finishCode);
                    finish();
                }
            }, 2000L);
            // The tracking event is sent immediately, before the delayed callback runs.
            new EventTracker("tone_p_x_phoechge_sc").send();
        } else {
            if (ConfigProvider.getPhoneCallback() != null) {
                ConfigProvider.getPhoneCallback().onCancel();
            }
            setResult(finishCode);
            finish();
        }
    }

    @Override
    public FragmentMessenger createMessenger() {
        if (!TextUtils.isEmpty(encryptedCell)) {
            // The desensitized number goes in as extra info, next to the encrypted one used by the
            // confirm step.
            return super.createMessenger().setExtraInfo(desensitizedCell).setEncryptedCell(encryptedCell);
        }
        return super.createMessenger();
    }

    @Override
    public void onCancel() {
        LogUtil2.log(this.tag + " onCancel");
        if (ConfigProvider.getPhoneCallback() != null) {
            ConfigProvider.getPhoneCallback().onCancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A delayed success runnable that runs after this point finds the callback null, and its
        // null check skips the call.
        ConfigProvider.setPhoneCallback(null);
    }
}
