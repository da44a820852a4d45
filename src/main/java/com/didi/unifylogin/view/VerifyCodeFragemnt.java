package com.didi.unifylogin.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.core.login.presenter.contract.VerifyCodePresenter;
import app.login.ui.views.SignInView;

import com.didi.iron.R;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.utils.customview.CodeInputView;
import com.didi.unifylogin.utils.customview.CodeTitleBar;

/**
 * A screen where the user types a code into boxes under a title bar; the presenter checks it once
 * every box is filled. Subclasses choose which of resend, verify and "not my info" they show, and
 * hook into the steps of the code: verify on a full code, retry on a refused one, resend.
 */
public abstract class VerifyCodeFragemnt extends AbsLoginBaseFragment<VerifyCodePresenter> implements SignInView {
    public CodeTitleBar titleBar;
    public CodeInputView codeInputView;
    public TextView resendView;
    public Button verifyButton;
    public TextView notMyInfoView;
    /** The box the keyboard types into. */
    public View inputView;
    /** The phone the code is about; screens log with it. */
    public String phone;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.login_unify_fragment_verify_code, container, false);
        titleBar = v.findViewById(R.id.login_unify_title_bar);
        codeInputView = v.findViewById(R.id.login_unify_code_input);
        hintView = v.findViewById(R.id.tv_hint);
        resendView = v.findViewById(R.id.tv_resend);
        verifyButton = v.findViewById(R.id.btn_verify);
        notMyInfoView = v.findViewById(R.id.tv_not_my_info);
        phone = messenger.getCell();
        return v;
    }

    public void setInputCode(EditText input) {
        inputView = input;
        input.requestFocus();
    }

    @Override
    public void initListeners() {
        codeInputView.setInputCompleteListener(code -> {
            onVerifyHook();
            presenter.verify();
        });
        resendView.setOnClickListener(v -> onResendHook());
    }

    @Override
    public String getVerifyCode() {
        return codeInputView.getCode();
    }

    @Override
    public void showVoiceLogin() {
        setHintText(getString(R.string.login_unify_choice_voice));
    }

    /** The code was refused: it is typed again. */
    @Override
    public void showRetryView() {
        onCodeInvalid();
    }

    @Override
    public void showRemainTimes(int times) {
        showVerificationFailed(times);
    }

    @Override
    public void setRetryTimes(int times) {
        setIdentityStep(times);
    }

    public void showVerificationFailed(int times) {
        setHintText(getString(R.string.login_unify_login_verification_failed, times));
    }

    public void setIdentityStep(int identityStep) {
    }

    public void onCodeInvalid() {
        codeInputView.clearInput();
        onRetryHook();
    }

    public void onCodeSentHook() {
    }

    public void onCountdownHook() {
    }

    public void onResendHook() {
    }

    public void onVerifyHook() {
    }

    public void onRetryHook() {
    }
}
