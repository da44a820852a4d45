// Stand-in for the login SDK's code screen contract: the typed code and the retry and voice offers.
package app.login.ui.views;

import login.ui.contract.LoginPageView;

public interface SignInView extends LoginPageView {
    String getVerifyCode();

    void showVoiceLogin();

    void showRetryView();

    void finishView();

    void showRemainTimes(int times);

    void setRetryTimes(int times);

    void showError(String msg);

    void showToast(int textRes);

    void finishWithResult(int resultCode);

    /** The deletion was refused: a code screen lets the user type the code again. */
    default void onDeleteFailed() {
        showRetryView();
    }
}
