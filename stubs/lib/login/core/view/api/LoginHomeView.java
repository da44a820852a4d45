// Stand-in for the login SDK's home screen contract: the agreement check a home screen offers.
package lib.login.core.view.api;

import login.ui.contract.LoginPageView;

public interface LoginHomeView extends LoginPageView {
    void shakeLawCheck();

    boolean isLawChecked();
}
