// Stand-in for the login SDK's set-password presenter contract.
package app.login.presenter.contract;

public interface PasswordContract {
    void setPassword(String password);
}
