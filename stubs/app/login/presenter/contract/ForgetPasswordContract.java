// Stand-in for the login SDK's forgot-password presenter contract.
package app.login.presenter.contract;

public interface ForgetPasswordContract {
    void submitEmail();
}
