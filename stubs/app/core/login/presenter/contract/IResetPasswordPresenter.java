// Stand-in for the login SDK's change-password presenter contract.
package app.core.login.presenter.contract;

public interface IResetPasswordPresenter {
    void onResetPassword();
}
