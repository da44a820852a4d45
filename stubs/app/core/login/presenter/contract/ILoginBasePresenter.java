// Stand-in for the login SDK's contract of the home screens' presenter: a login presenter that also routes login problems.
package app.core.login.presenter.contract;

import sdk.login.unify.base.presenter.LoginPresenter;

public interface ILoginBasePresenter extends LoginPresenter {
    void onLoginProblem();
}
