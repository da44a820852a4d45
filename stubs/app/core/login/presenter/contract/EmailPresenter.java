// Stand-in for the login SDK's new-email presenter contract.
package app.core.login.presenter.contract;

import sdk.login.unify.base.presenter.LoginPresenter;

public interface EmailPresenter extends LoginPresenter {
    void submitEmail();
}
