/*
 * Displays a fixed forget-cell screen. The layout is inflated as it is, no views are looked up and
 * no listener is attached. A plain base presenter fills the fragment's presenter slot.
 */
package com.didi.unifylogin.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.login.base.presenter.BaseLoginPresenter;
import sdk.login.unify.base.presenter.LoginPresenter;

import com.didi.iron.R;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.utils.LoginState;

public class ForgetCellFragment extends AbsLoginBaseFragment {
    @Override
    public LoginState getNowState() {
        return LoginState.STATE_FORGET_CELL;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.login_unify_fragment_forget_cell, container, false);
    }

    @Override
    public void setListener() {

    }

    @Override
    public LoginPresenter createPresenter() {
        return new BaseLoginPresenter<>(this, context);
    }
}
