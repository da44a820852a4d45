/*
 * Reuses InfoActionFragment as the name-verification step and reports STATE_NAME_ACTION. After the
 * parent builds the views, the name field is made read-only and hidden.
 */
package com.didi.unifylogin.view;

import android.view.View;

import com.didi.unifylogin.utils.LoginState;

/**
 * 姓名身份验证fragment
 */
public class NameActionFragment extends InfoActionFragment {

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_NAME_ACTION;
    }

    @Override
    public void initViews() {
        super.initViews();
        setNameEditable(false);
        nameView.setVisibility(View.GONE);
    }
}
