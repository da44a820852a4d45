// Stand-in for the login SDK's contract of a code screen's presenter: the typed code is checked; "not my info" is answered.
package app.core.login.presenter.contract;

import sdk.login.unify.base.presenter.LoginPresenter;

public interface VerifyCodePresenter extends LoginPresenter {
    void verify();

    void onNotMyInfoClick();
}
