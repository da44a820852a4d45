// Stand-in for the login SDK's phone-confirm screen contract: the typed phone and its error line.
package app.login.view;

import login.ui.contract.LoginPageView;

public interface AccountLookupView extends LoginPageView {
    String getPhone();

    void showPhoneError(String msg);
}
