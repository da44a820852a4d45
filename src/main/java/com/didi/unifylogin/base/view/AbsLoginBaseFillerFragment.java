/*
 * Base for login fragments tied to an action resolved from the current login state. When that
 * action is skippable, initViews adds a close button, a jump title and a right-side handler that
 * skips through the presenter.
 */
package com.didi.unifylogin.base.view;

import android.view.View;

import unify.login.core.base.action.ActionHelper;
import sdk.login.unify.base.presenter.LoginPresenter;
import login.ui.contract.ActionLoginView;
import app.login.util.EventTracker;

import com.didi.iron.R;
import com.didi.unifylogin.base.net.pojo.response.ActionResponse;

public abstract class AbsLoginBaseFillerFragment<P extends LoginPresenter> extends AbsLoginBaseFragment<P> implements ActionLoginView {

    public ActionResponse.Action action;

    @Override
    public ActionResponse.Action getAction() {
        // The lookup runs on first use and is cached; if the helper returns null, the lookup
        // repeats on each later call.
        if (action == null) {
            action = ActionHelper.getActionByState(getLoginState());
        }
        return action;
    }

    @Override
    public void initViews() {
        super.initViews();
        // getAction() is called twice here, but after the first successful lookup both calls read
        // the cached field.
        if (getAction() != null && getAction().skip) {
            setCloseVisible(true);
            setTopTitle(getString(R.string.login_unify_action_jump));
            setRightAction(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Loading is hidden before the skip is requested. The tracked login state is
                    // read when the click happens, not when the views were built.
                    hideLoading();
                    presenter.skipAction();
                    EventTracker.trackAction(getLoginState());
                }
            });
        }
        // Evaluated once, during view setup, so the logo stays hidden if progress was showing at
        // that moment.
        setLogoVisible(!isProgressShowing());
    }

}
