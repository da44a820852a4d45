// Stand-in for the login SDK's third-party login screen contract: the law check and the recommended channel button.
package app.core.login.view.contract;

import login.ui.contract.LoginPageView;

public interface ThirdPartyLoginView extends LoginPageView {
    boolean isLawChecked();

    void showLawTip();

    void showRecommendLoading();

    void showError(String error);

    void setRecommendText(String text);

    void setRecommendChannel(String channel);
}
