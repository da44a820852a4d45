// Stand-in for the login SDK's one-key screen presenter contract.
package lib.common.login.presenter.contract;

import sdk.login.unify.base.presenter.LoginPresenter;

public interface OneKeyLoginPresenter extends LoginPresenter {
    void login();

    void useOtherPhone();

    void showProblems();
}
