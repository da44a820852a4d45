/*
 * Shows a prompt screen, using the layout and next button from AbsPromptFragment with its own
 * icon. Tapping the button records two events and submits the cell through SetCellPresenter. On
 * each resume, a switch check may trigger another submission with different flags.
 */
package com.didi.unifylogin.view;

import android.view.View;

import login.ui.LoginDialogHelper;
import app.login.presenter.SetCellPresenter;
import sdk.login.unify.presenter.contract.ConfirmSnatchPresenter;
import app.login.util.EventTracker;
import lib.core.login.util.LogUtil2;
import sdk.login.unify.utils.SwitchUtil;

import com.didi.iron.R;
import com.didi.unifylogin.utils.LoginState;

public class ConfirmSnatchCellFragment extends AbsPromptFragment<ConfirmSnatchPresenter> {
    @Override
    public LoginState getNowState() {
        return LoginState.STATE_CONFIRM_SNATCH;
    }

    @Override
    public void initView() {
        super.initView();
        setInfoIcon(LoginDialogHelper.getThemeDrawable(context, R.attr.login_unify_set_cell_icon));
    }

    @Override
    public void setListener() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                (new EventTracker("tone_p_x_phoechge_change_ck")).send();
                new EventTracker("pub_login_confirm_ck").send();
                presenter.submitCell(false, true);
            }
        });
    }

    @Override
    public ConfirmSnatchPresenter createPresenter() {
        return new SetCellPresenter(this, context);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (SwitchUtil.shouldHandleIdentityBack()) {
            LogUtil2.log(cachedPhone + " onResume handleIdentityBack");
            // This call passes the reverse flags of the button click, true then false, so the
            // presenter receives a distinct pair for resume-driven submits.
            presenter.submitCell(true, false);
        }
    }
}
