// Stand-in for the login SDK's identity-check screen contract: the typed name and ID number.
package app.login.ui.views;

import login.ui.contract.LoginPageView;

public interface IdCheckView extends LoginPageView {
    String getName();

    String getIdNumber();

    /** The kind of ID the number is; the flow's, unless a screen offers a choice. */
    default int getIdType() {
        return getMessenger().getIdType();
    }
}
