// Stand-in for the login SDK's contract of the phone-confirm presenters: the typed or held phone is checked with the server.
package sdk.login.unify.presenter.contract;

import sdk.login.unify.base.presenter.LoginPresenter;

public interface ConfirmPhonePresenter extends LoginPresenter {
    void checkIdentity();
}
