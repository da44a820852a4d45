// Stand-in for the login SDK's contract of the identity-check presenter: the typed name and ID number are checked.
package sdk.login.unify.presenter.contract;

import sdk.login.unify.base.presenter.LoginPresenter;

public interface CheckIdentityPresenter extends LoginPresenter {
    void checkIdentity();
}
