// Stand-in for the login SDK's forgot-password screen contract: the email the user types.
package app.login.ui.views;

import login.ui.contract.LoginPageView;

public interface ForgetPasswordView extends LoginPageView {
    String getEmail();
}
