/*
 * Reuses the info action screen under the email action state, hiding both its main and sub action
 * controls after the base setup.
 */
package com.didi.unifylogin.view;

import com.didi.unifylogin.utils.LoginState;

public class EmailActionFragment extends InfoActionFragment {
    @Override
    public LoginState getNowState() {
        return LoginState.STATE_EMAIL_ACTION;
    }

    @Override
    public void initView() {
        super.initView();
        setMainActionVisible(false);
        setSubActionVisible(false);
    }

}
