// Stand-in for the login SDK's email-info presenter contract.
package app.core.login.presenter.contract;

import sdk.login.unify.base.presenter.LoginPresenter;

public interface IEmailInfoPresenter extends LoginPresenter {
    void loadEmailInfo();

    void checkEmailBinding();
}
