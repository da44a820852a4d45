/*
 * Changes the password with the old and new values typed on one screen. The next button calls
 * onResetPassword, and the presenter reads both fields back through the getters. Errors come back
 * through showPasswordError into the hint view.
 */
package com.didi.unifylogin.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.core.login.presenter.contract.IResetPasswordPresenter;
import app.core.login.view.contract.ResetPasswordView;
import app.login.presenter.ResetPasswordPresenter;

import com.didi.iron.R;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.utils.LoginState;

/**
 * Changes the password of the signed-in account: the old one, then the new one.
 */
public class ResetPasswordFragment extends AbsLoginBaseFragment<ResetPasswordPresenter> implements ResetPasswordView {
    public EditText oldPasswordEdit;
    public EditText newPasswordEdit;

    @Override
    public LoginState getLoginState() {
        // A login activity whose start state equals this one treats the run as the password flow.
        // On an OK finish it calls the password callback's onShow instead of the confirm
        // listeners. On cancel it calls the callback's onCancel.
        return LoginState.STATE_VERIFY_OLD_PWD;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.login_unify_fragment_reset_password, container, false);
        titleView = v.findViewById(R.id.tv_title);
        oldPasswordEdit = v.findViewById(R.id.et_old_password);
        newPasswordEdit = v.findViewById(R.id.et_password);
        hintView = v.findViewById(R.id.tv_hint);
        nextButton = v.findViewById(R.id.btn_next);
        return v;
    }

    @Override
    public void initViews() {
        setTitle(getString(R.string.login_unify_reset_password_title));
    }

    @Override
    public void initListeners() {
        // The presenter is cast to IResetPasswordPresenter on each click, so it has to implement
        // that interface or the click throws ClassCastException.
        nextButton.setOnClickListener(v -> ((IResetPasswordPresenter) presenter).onResetPassword());
    }

    @Override
    public ResetPasswordPresenter createPresenter() {
        return new ResetPasswordPresenter(this, context);
    }

    @Override
    public String getOldPassword() {
        // Both getters return the raw, untrimmed text, so spaces count as part of a password.
        return oldPasswordEdit.getText().toString();
    }

    @Override
    public String getNewPassword() {
        return newPasswordEdit.getText().toString();
    }

    @Override
    public void showPasswordError(String error) {
        // Errors reuse the hint view, not a separate field error.
        setHintText(error);
    }
}
