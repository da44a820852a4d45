// Stand-in for the login SDK's change-password screen contract: the old and new password and their errors.
package app.core.login.view.contract;

import login.ui.contract.LoginPageView;

public interface ResetPasswordView extends LoginPageView {
    String getOldPassword();

    String getNewPassword();

    void showPasswordError(String error);

    void showError(String error);

    void finishWithResult(int resultCode);
}
