// Stand-in for the login SDK's login-problem presenter: each problem row leads to the screen that helps with it.
package app.core.login.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.unifylogin.utils.LoginState;

import app.core.login.presenter.contract.LoginProblemPresenter;
import app.core.login.view.contract.LoginProblemView;
import app.login.base.presenter.BaseLoginPresenter;

public class LoginWithProblemPresenter extends BaseLoginPresenter<LoginProblemView> implements LoginProblemPresenter {
    public LoginWithProblemPresenter(@NonNull LoginProblemView view, @NonNull Context context) {
        super(view, context);
    }

    /** No code arrives: the account is found by its email instead. */
    @Override
    public void onNoCodeClick() {
        changeState(LoginState.STATE_VERIFY_EMAIL);
    }

    /** The number is no longer used. */
    @Override
    public void onNoUseClick() {
        changeState(LoginState.STATE_FORGET_CELL);
    }

    /** The common problems are the list on this screen. */
    @Override
    public void onCommonClick() {
    }
}
