// Stand-in for the login SDK's phone input presenter contract.
package app.core.login.presenter.contract;

import sdk.login.unify.base.presenter.LoginPresenter;

public interface PhonePresenter extends LoginPresenter {
    void selectLoginType(int loginType);
}
