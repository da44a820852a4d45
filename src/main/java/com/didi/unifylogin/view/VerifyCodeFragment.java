/*
 * The code step of a phone sign-in: the user types the code that was sent and taps next to check
 * it. createContentView binds the code box along with the base fragment's title, hint and
 * next-button fields, and initViews puts the messenger's phone number into the title. A tap on
 * next asks the presenter to verify, and getVerifyCode gives the box's text as it stands at that
 * call. showRetryView empties the box for another try, and showRemainTimes puts the given count
 * into the hint.
 */
package com.didi.unifylogin.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.login.presenter.SignInByCodePresenter;
import app.login.ui.views.SignInView;

import com.didi.iron.R;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.utils.LoginState;

/**
 * The code screen of a phone sign-in: the user types the code sent to the phone.
 */
public class VerifyCodeFragment extends AbsLoginBaseFragment<SignInByCodePresenter> implements SignInView {
    public EditText codeEditText;

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_CODE;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.login_unify_fragment_code, container, false);
        titleView = v.findViewById(R.id.tv_title);
        codeEditText = v.findViewById(R.id.et_code);
        hintView = v.findViewById(R.id.tv_hint);
        nextButton = v.findViewById(R.id.btn_next);
        return v;
    }

    @Override
    public void initViews() {
        super.initViews();
        // The messenger's phone number is formatted into the code-sent title string after the base
        // class's own initViews has run.
        setTitle(getString(R.string.login_unify_code_sent_to, messenger.getCell()));
    }

    @Override
    public void initListeners() {
        nextButton.setOnClickListener(v -> presenter.verify());
    }

    @Override
    public SignInByCodePresenter createPresenter() {
        return new SignInByCodePresenter(this, context);
    }

    @Override
    public String getVerifyCode() {
        return codeEditText.getText().toString();
    }

    @Override
    public void showVoiceLogin() {
        setHintText(getString(R.string.login_unify_choice_voice));
    }

    @Override
    public void showRetryView() {
        codeEditText.setText("");
    }

    @Override
    public void showRemainTimes(int times) {
        // times is formatted into the verification-failed string, so the hint shows the number
        // passed in.
        setHintText(getString(R.string.login_unify_login_verification_failed, times));
    }

    @Override
    public void setRetryTimes(int times) {
    }
}
