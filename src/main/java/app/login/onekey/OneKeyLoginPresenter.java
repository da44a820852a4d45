/*
 * Reacts to the token result of a one-key or third-party login on a LoginPageView. A successful
 * one-key token is passed to LoginHelper, and other successful tokens go to the inherited
 * third-party login flow. Failures show a hint text that matches the login kind.
 */
package app.login.onekey;

import android.content.Context;

import androidx.annotation.NonNull;

import lib.login.social.model.TokenResult;
import app.login.base.presenter.BaseLoginPresenter;
import login.ui.contract.LoginPageView;
import lib.common.login.onekey.LoginHelper;
import app.login.util.EventTracker;

import com.didi.iron.R;

public class OneKeyLoginPresenter extends BaseLoginPresenter<LoginPageView> {
    public boolean pending = false;

    public OneKeyLoginPresenter(@NonNull LoginPageView loginView, @NonNull Context context) {
        super(loginView, context);
    }

    @Override
    public void onResultCode(int resultCode) {

    }

    @Override
    public void handleTokenResult(TokenResult result, boolean autoLogin) {
        // A null result returns without any view change or tracking event.
        if (null == result) {
            return;
        }
        if (result.isSuccess()) {
            // A user-started login shows loading, while an automatic one only hides any previous
            // error.
            if (false == autoLogin) {
                this.view.showLoading(null);
            } else {
                this.view.hideError();
            }

            // 一键登录交给 LoginHelper 处理，否则走三方登录流程。
            if (result.isOneKey()) {
                LoginHelper.handleOneKeyLogin(this.view, context);
            } else {
                loginByThirdParty(result, autoLogin);
            }
        } else {
            if (result.isOneKey()) {
                LoginPageView loginView = view;
                loginView.setHintText(context.getResources().getString(R.string.login_unify_onekey_get_token_error));
                // Only one-key token failures send this extra failure event.
                new EventTracker("tone_p_x_onekeylogin_fail").put("error_type", "getphone").send();
            } else {
                LoginPageView loginView = view;
                loginView.setHintText(context.getResources().getString(R.string.login_unify_third_party_get_token_error));
            }
        }
        // This event is sent for every non-null result, success or failure.
        new EventTracker("tone_p_x_login_social_ck", result).send();
    }
}
