// Stand-in for the login SDK's one-key screen contract: a home screen with tip, error and info texts.
package lib.common.login.view.contract;

import lib.login.core.view.api.LoginHomeView;

public interface OneKeyLoginView extends LoginHomeView {
    void showTip(String text);

    void showError(String text);

    void showInfo(String text);
}
