/*
 * Shows the email saved for the account. initData asks the presenter to load it, and the presenter
 * answers through showEmailInfo on success or showLoadFailed on failure. The next button moves the
 * flow to the new-email state.
 */
package com.didi.unifylogin.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.core.login.presenter.contract.IEmailInfoPresenter;
import app.core.login.view.contract.EmailInfoView;
import app.login.presenter.EmailInfoPresenter;

import com.didi.iron.R;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.utils.LoginState;

/**
 * The email the account has, loaded from the server, and the way to set a new one.
 */
public class EmailInfoFragment extends AbsLoginBaseFragment<IEmailInfoPresenter> implements EmailInfoView {

    @Override
    public LoginState getLoginState() {
        // The factory maps STATE_PRE_SET_EMAIL back to this screen, so both have to stay in step.
        return LoginState.STATE_PRE_SET_EMAIL;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.login_unify_fragment_email_info, container, false);
        titleView = v.findViewById(R.id.tv_title);
        subtitleView = v.findViewById(R.id.tv_sub_title);
        hintView = v.findViewById(R.id.tv_hint);
        nextButton = v.findViewById(R.id.btn_next);
        return v;
    }

    @Override
    public IEmailInfoPresenter createPresenter() {
        return new EmailInfoPresenter(this, context);
    }

    @Override
    public void initData() {
        presenter.loadEmailInfo();
    }

    @Override
    public void initListeners() {
        // The factory opens the new-email input screen for STATE_NEW_EMAIL.
        nextButton.setOnClickListener(v -> presenter.transform(LoginState.STATE_NEW_EMAIL));
    }

    @Override
    public void showEmailInfo(int emailStatus, String activationTime) {
        hideLoading();
        // Reads the email from the flow's messenger rather than from the arguments. A null or
        // empty email shows the "none" string, because TextUtils.isEmpty treats both alike.
        setSubtitle(TextUtils.isEmpty(messenger.getEmail()) ? getString(R.string.login_unify_email_none) : messenger.getEmail());
    }

    @Override
    public void showLoadFailed() {
        // The error goes to the hint view.
        setHintText(getString(R.string.login_unify_net_error));
    }

    @Override
    public void showCheckSuccess() {
        hideLoading();
    }
}
