// Stand-in for the login SDK's base presenter: moves the flow between states and ends it on sign-in.
package app.login.base.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.utils.LoginState;

import java.util.List;

import app.login.utils.choice.ChoiceItem;
import lib.login.social.model.TokenResult;
import login.ui.contract.LoginPageView;
import sdk.login.unify.base.presenter.LoginPresenter;

public class BaseLoginPresenter<V extends LoginPageView> implements LoginPresenter {
    /** True while any presenter waits for the server. */
    public static boolean isRequesting;

    public V view;
    public Context context;
    /** The flow's messenger, under both of its names. */
    public FragmentMessenger messenger;
    public FragmentMessenger loginInfo;
    public String tag = getClass().getSimpleName();
    public List<ChoiceItem> choices;

    public BaseLoginPresenter(@NonNull V view, @NonNull Context context) {
        this.view = view;
        this.context = context;
        this.messenger = this.loginInfo = view.getMessenger();
    }

    public void changeState(LoginState state) {
        view.getBaseActivity().onStateChanged(view.getLoginState(), state, messenger);
    }

    public void transformState(LoginState state) {
        changeState(state);
    }

    @Override
    public void transform(LoginState state) {
        changeState(state);
    }

    public int getScene() {
        return messenger.getScene();
    }

    @Override
    public int getSceneNum() {
        return getScene();
    }

    public int getBaseParam() {
        return getScene();
    }

    public int getBaseParams() {
        return getScene();
    }

    public FragmentMessenger getLoginInfo() {
        return messenger;
    }

    public FragmentMessenger getPhoneStore() {
        return messenger;
    }

    /** A sign-in finished: the flow ends as done. */
    public void onLoginSuccess(BaseLoginSuccessResponse response) {
        view.hideLoading();
        view.getBaseActivity().onFlowFinish(Activity.RESULT_OK, messenger);
    }

    @Override
    public void skipAction() {
        view.getBaseActivity().onFlowFinish(Activity.RESULT_OK, messenger);
    }

    @Override
    public void onResume() {
    }

    /** The screen is gone: a presenter lets go of what it holds. */
    public void onCleared() {
    }

    @Override
    public void confirm() {
    }

    @Override
    public void onProblemsClick() {
        changeState(LoginState.STATE_LOGIN_PROBLEM);
    }

    @Override
    public List<TokenResult> getThirdPartyLoginList() {
        return null;
    }

    /** A result code handed back to the screen; the base has no use for it. */
    public void onResultCode(int resultCode) {
    }

    /** A social or one-key token came back; with no such SDK here it only reports the failure. */
    public void handleTokenResult(TokenResult result, boolean autoLogin) {
        loginByThirdParty(result, autoLogin);
    }

    /** Signs in with a social token: no social SDK is available, so the token is refused. */
    public void loginByThirdParty(TokenResult result, boolean isRecommend) {
        view.hideLoading();
        view.setHintText(context.getString(com.didi.iron.R.string.login_unify_third_party_get_token_error));
    }
}
