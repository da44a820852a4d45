// Stand-in for the login SDK's one-key screen presenter: asks the carrier for a token and hands it to the app's one-key presenter.
package lib.common.login.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.unifylogin.utils.LoginState;

import app.login.onekey.OneKeyLoginPresenter;
import lib.common.login.onekey.LoginHelper;
import lib.common.login.view.contract.OneKeyLoginView;

public class OneKeyLoginPresenterImpl extends OneKeyLoginPresenter
        implements lib.common.login.presenter.contract.OneKeyLoginPresenter {

    public OneKeyLoginPresenterImpl(@NonNull OneKeyLoginView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void login() {
        handleTokenResult(LoginHelper.requestToken(), false);
    }

    @Override
    public void useOtherPhone() {
        changeState(LoginState.STATE_INPUT_PHONE);
    }

    @Override
    public void showProblems() {
        onProblemsClick();
    }
}
