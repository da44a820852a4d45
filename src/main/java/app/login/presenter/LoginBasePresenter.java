/*
 * Base for login page presenters that adds two behaviours on top of BaseLoginPresenter. A
 * login-problem action switches to the login-problem state, and a resume hook clears the spinner.
 */
package app.login.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.unifylogin.utils.LoginState;

import app.login.base.presenter.BaseLoginPresenter;
import app.core.login.presenter.contract.ILoginBasePresenter;
import login.ui.contract.LoginPageView;

/**
 * 登录相关页面的公共 Presenter。
 */
public abstract class LoginBasePresenter<V extends LoginPageView> extends BaseLoginPresenter<V> implements ILoginBasePresenter {

    public LoginBasePresenter(@NonNull V view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void onLoginProblem() {
        transformState(LoginState.STATE_LOGIN_PROBLEM);
    }

    @Override
    public void onResume() {
        super.onResume();
        // isRequesting is a static flag on BaseLoginPresenter, so a request started by any
        // presenter keeps the spinner visible after resume.
        if (!BaseLoginPresenter.isRequesting) {
            view.hideLoading();
        }
    }
}
