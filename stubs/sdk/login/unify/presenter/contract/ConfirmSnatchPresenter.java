// Stand-in for the login SDK's contract of the presenter that binds a phone already used by another account.
package sdk.login.unify.presenter.contract;

import sdk.login.unify.base.presenter.LoginPresenter;

public interface ConfirmSnatchPresenter extends LoginPresenter {
    void submitCell(boolean shouldContinue, boolean verifyHumanFace);
}
