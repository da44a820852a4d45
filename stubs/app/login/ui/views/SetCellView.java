// Stand-in for the login SDK's new-phone screen contract: the typed phone.
package app.login.ui.views;

import login.ui.contract.LoginPageView;

public interface SetCellView extends LoginPageView {
    String getPhone();
}
