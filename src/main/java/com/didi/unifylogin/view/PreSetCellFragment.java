/*
 * Shows the prompt before the user changes the account's phone number: an icon, a title, a warning
 * tip, the current number formatted, and a next button. The next button moves the flow to the
 * new-phone state through a basic presenter that has no screen-specific logic. The secondary view
 * is hidden on this screen.
 */
package com.didi.unifylogin.view;

import android.view.View;

import login.ui.LoginDialogHelper;

import app.login.base.presenter.BaseLoginPresenter;
import sdk.login.unify.base.presenter.LoginPresenter;
import app.login.util.EventTracker;
import lib.core.login.util.LogUtil2;
import app.core.login.util.phone.PhoneFormatter;

import com.didi.iron.R;
import com.didi.unifylogin.base.view.FragmentBgStyle;
import com.didi.unifylogin.utils.LoginState;

public class PreSetCellFragment extends AbsPromptFragment<LoginPresenter> {


    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_PRE_SET_CELL;
    }

    @Override
    public LoginPresenter createPresenter() {
        return new BaseLoginPresenter<>(this, context);
    }

    @Override
    public void initViews() {
        super.initViews();
        setInfoImage(LoginDialogHelper.getThemeDrawable(context, R.attr.login_unify_set_cell_icon));
        setTitle(getString(R.string.login_unify_pre_change_cell_title));
        // The error flag passed here has no effect, because the override below ignores it.
        setTipText(false, getString(R.string.login_unify_pre_change_cell_tips));
        setNextButtonText(getString(R.string.login_unify_pre_change_cell_next));
        phoneText.setText(PhoneFormatter.format(messenger.getCell()));
        // Only the primary action is offered on this screen.
        secondaryView.setVisibility(View.GONE);
    }

    @Override
    public void hideKeyboard() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil2.log(tag + " nextBtn click");
                // The transform is requested before the confirm event is sent.
                presenter.transform(LoginState.STATE_NEW_PHONE);
                new EventTracker("pub_login_confirm_ck").send();
            }
        });


    }

    @Override
    public boolean hasInput() {
        return false;
    }

    @Override
    public FragmentBgStyle getBgStyle() {
        return FragmentBgStyle.INFO_STYLE;
    }

    @Override
    public void setTipText(boolean isError, String tip) {
        if (tipText != null) {
            tipText.setText(LoginDialogHelper.createIconSpan(context, tip, R.drawable.login_unify_icon_info_warning));
        }
    }

    @Override
    public void setNextButtonText(String nextBtn) {
        // The null check lets this run safely before the button view exists.
        if(nextButton != null) {
            nextButton.setBtnText(nextBtn);
        }
    }
}
