// Stand-in for the login SDK's email-info screen contract.
package app.core.login.view.contract;

import login.ui.contract.LoginPageView;

public interface EmailInfoView extends LoginPageView {
    void showEmailInfo(int emailStatus, String activationTime);

    void showLoadFailed();

    void showCheckSuccess();
}
