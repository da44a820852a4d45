// Stand-in for the login SDK's set-email presenter contract.
package app.login.presenter.contract;

public interface SetEmailContract {
    void requestSetEmail();
}
