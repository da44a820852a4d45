package com.didi.unifylogin.entrance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.login.config.ConfigProvider;
import app.login.store.UserStore;

import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.view.AbsLoginBaseActivity;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.utils.LoginState;

/**
 * The login flow: starts at the state it is opened with; a finished login calls the confirm
 * listeners with the new ticket, a cancelled one calls their onCancel.
 */
public class LoginActivity extends AbsLoginBaseActivity {
    private static final String EXTRA_STATE = "login_state";

    public static Intent intent(Context context, LoginState state) {
        return new Intent(context, LoginActivity.class).putExtra(EXTRA_STATE, state);
    }

    @Override
    public LoginState getStartState() {
        LoginState state = (LoginState) getIntent().getSerializableExtra(EXTRA_STATE);
        return state == null ? LoginState.STATE_INPUT_PHONE : state;
    }

    /** Opened by modifyPassword: its end goes to the password callback instead of the login listeners. */
    private boolean isPasswordFlow() {
        return getStartState() == LoginState.STATE_VERIFY_OLD_PWD;
    }

    @Override
    public void onFlowFinish(int finishCode, FragmentMessenger messenger) {
        if (isPasswordFlow()) {
            if (finishCode == Activity.RESULT_OK && ConfigProvider.getPasswordCallback() != null) {
                ConfigProvider.getPasswordCallback().onShow(this);
            }
        } else if (finishCode == Activity.RESULT_OK) {
            for (LoginListeners.ConfirmListener listener : ConfigProvider.getConfirmListeners()) {
                listener.onConfirm(this, UserStore.getInstance().getToken());
            }
        }
        setResult(finishCode);
        finish();
    }

    @Override
    public void onCancel() {
        if (isPasswordFlow()) {
            if (ConfigProvider.getPasswordCallback() != null) {
                ConfigProvider.getPasswordCallback().onCancel();
            }
            return;
        }
        for (LoginListeners.ConfirmListener listener : ConfigProvider.getConfirmListeners()) {
            listener.onCancel();
        }
    }
}
