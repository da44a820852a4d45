// Stand-in for the login SDK's set-email screen contract.
package app.core.login.view.contract;

import login.ui.contract.LoginPageView;

public interface SetEmailView extends LoginPageView {
    String getEmail();
}
