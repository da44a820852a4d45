/*
 * Runs the confirm-phone screen with its layout, modes and listeners unchanged, but under its own
 * login state and with IdentityCheckPresenter handling the next button's check.
 */
package com.didi.unifylogin.view;

import app.login.presenter.IdentityCheckPresenter;
import sdk.login.unify.presenter.contract.ConfirmPhonePresenter;

import com.didi.unifylogin.utils.LoginState;

public class IdentityPhoneFragment extends ConfirmPhoneFragment{
    @Override
    public LoginState getNowState() {
        return LoginState.STATE_IDENTITY_PHONE;
    }

    @Override
    public ConfirmPhonePresenter createPresenter() {
        return new IdentityCheckPresenter(this, context);
    }
}
