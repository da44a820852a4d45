/*
 * Asks for an email on the forgotten-password step. The next button calls presenter.submitEmail,
 * which reads the typed address back through getEmail.
 */
package com.didi.unifylogin.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.login.presenter.ForgetPasswordPresenter;
import app.login.ui.views.ForgetPasswordView;

import com.didi.iron.R;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.utils.LoginState;

/**
 * The account of the flow's phone is found by its email, then a new password is set.
 */
public class ForgetPasswordFragment extends AbsLoginBaseFragment<ForgetPasswordPresenter> implements ForgetPasswordView {
    public EditText emailEdit;

    @Override
    public LoginState getLoginState() {
        // The factory maps STATE_VERIFY_EMAIL to this screen.
        return LoginState.STATE_VERIFY_EMAIL;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        // The new-email layout is inflated here, and only its title, email field, hint and button
        // are bound.
        View v = inflater.inflate(R.layout.login_unify_fragment_input_new_email, container, false);
        titleView = v.findViewById(R.id.tv_title);
        emailEdit = v.findViewById(R.id.et_email);
        hintView = v.findViewById(R.id.tv_hint);
        nextButton = v.findViewById(R.id.btn_next);
        return v;
    }

    @Override
    public void initViews() {
        setTitle(getString(R.string.login_unify_input_email_title));
    }

    @Override
    public void initListeners() {
        nextButton.setOnClickListener(v -> presenter.submitEmail());
    }

    @Override
    public ForgetPasswordPresenter createPresenter() {
        return new ForgetPasswordPresenter(this, context);
    }

    @Override
    public String getEmail() {
        // Returns the raw text with no trimming, so surrounding spaces reach the presenter.
        return emailEdit.getText().toString();
    }
}
