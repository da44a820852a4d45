// Stand-in for the login SDK's login-problem presenter contract: the three problem rows.
package app.core.login.presenter.contract;

import sdk.login.unify.base.presenter.LoginPresenter;

public interface LoginProblemPresenter extends LoginPresenter {
    void onNoCodeClick();

    void onNoUseClick();

    void onCommonClick();
}
