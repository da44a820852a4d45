// Stand-in for the login SDK's contract of the new-phone presenter: the typed phone is sent to the account.
package app.login.presenter.contract;

import sdk.login.unify.base.presenter.LoginPresenter;

public interface SetCellContract extends LoginPresenter {
    void requestSetCell();
}
