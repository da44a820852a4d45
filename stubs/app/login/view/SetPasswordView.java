// Stand-in for the login SDK's set-password screen contract.
package app.login.view;

import login.ui.contract.LoginPageView;

public interface SetPasswordView extends LoginPageView {
}
