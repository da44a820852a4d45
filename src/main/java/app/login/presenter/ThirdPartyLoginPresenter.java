/*
 * Drives the social and one-key login buttons on the login page. getLoginOptions builds the button
 * list; when an option's channel equals the last login channel in messenger, it stores that option
 * as recommendedLogin and labels the recommended button. onLoginClicked starts that recommended
 * login once the terms checkbox is ticked. handleOneKeyToken sends a valid token to the one-key
 * flow or to loginByThirdParty, and shows an error for an invalid one.
 */
package app.login.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.iron.R;

import java.util.ArrayList;
import java.util.List;

import lib.common.login.onekey.LoginHelper;
import app.core.login.helper.MoreLoginEntry;
import app.core.login.presenter.contract.IThirdPartyLoginPresenter;
import app.login.util.EventTracker;
import lib.core.login.util.LogUtil2;
import app.core.login.view.contract.ThirdPartyLoginView;
import app.core.thirdparty.base.ThirdPartyLoginManager;
import lib.login.social.model.TokenResult;

/**
 * 登录页 Presenter，处理第三方登录相关业务。
 */
@SuppressWarnings("WeakerAccess, unused")
public class ThirdPartyLoginPresenter extends LoginBasePresenter<ThirdPartyLoginView> implements IThirdPartyLoginPresenter {


    /**
     * 与上次登录方式一致、作为推荐按钮显示的登录方式。
     */
    public TokenResult recommendedLogin;

    public ThirdPartyLoginPresenter(@NonNull ThirdPartyLoginView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void onLoginClicked() {
        // If the terms checkbox is not ticked, no login starts; the tip is shown, logged and
        // tracked instead.
        if (!view.isLawChecked()) {
            view.showLawTip();
            LogUtil2.log("LoginPhonePresenter lawCheckbox is not selected");
            new EventTracker("tone_p_x_law_confm_sw").send();
            return;
        }

        // This does nothing while recommendedLogin is null, that is, until getLoginOptions has
        // found a matching channel.
        loginWithRecommended();
    }

    /**
     * 第三方登录拿到 TokenResult 后继续业务。
     */
    public void handleOneKeyToken(TokenResult result, boolean isRecommend) {
        // A null result returns before the click event, so only non-null results are tracked.
        if (result == null) {
            return;
        }
        if (result.isTokenValid()) {
            // isRecommend picks the recommended button's own loading indicator instead of the
            // page-wide one.
            if (!isRecommend) {
                view.showLoading(null);
            } else {
                view.showRecommendLoading();
            }
            if (result.isOneKey()) {
                LoginHelper.oneKeyLogin(view, context);
            } else {
                loginByThirdParty(result, isRecommend);
            }
        } else if (result.isOneKey()) {
            view.showError(context.getResources().getString(R.string.login_unify_onekey_get_token_error));
            new EventTracker("tone_p_x_onekeylogin_fail")
                    .add("error_type", "getphone")
                    .send();
        } else {
            view.showError(context.getResources().getString(R.string.login_unify_third_party_get_token_error));
        }
        // This is sent for every non-null result, whether the token was valid or not.
        new EventTracker("tone_p_x_login_social_ck", result).send();
    }

    public void loginWithRecommended() {
        if (recommendedLogin != null) {
            handleOneKeyToken(recommendedLogin, true);
        }
    }

    /**
     * 获取第三方登录选项列表。
     * <p>
     * 一键登录与推荐的登录方式不在列表中，列表末尾追加更多登录方式入口。
     *
     * @return 第三方登录选项列表。
     */
    @Override
    public List<TokenResult> getLoginOptions() {
        // initLogins is called before getLogins each time. The options are copied into a new list,
        // so the removals below leave the manager's list untouched.
        ThirdPartyLoginManager.initLogins();
        List<TokenResult> list = new ArrayList<>();
        List<TokenResult> loginResults = ThirdPartyLoginManager.getLogins();

        if (loginResults != null) {
            list.addAll(loginResults);
        }

        TokenResult onekeyResult = null;
        // 要推荐的引领按钮
        for (TokenResult tokenResult : list) {
            if (tokenResult.isOneKey()) {
                onekeyResult = tokenResult;
            }
            // If several options match, the last one becomes the recommendation and sets the text
            // and channel. A null last channel never matches, because equals returns false for
            // null.
            if (tokenResult.getChannel().equals(messenger.getLastLoginChannel())) {
                this.recommendedLogin = tokenResult;
                view.setRecommendText(context.getString(R.string.login_unify_recommend_third_btn, tokenResult.getName()));
                view.setRecommendChannel(tokenResult.getChannel());
            }
        }

        // 一键登录不在第三方登录栏显示
        if (onekeyResult != null) {
            // remove(Object) drops the first equal entry. If the one-key option is also the
            // recommended one, the second remove finds nothing.
            list.remove(onekeyResult);
        }

        // 推荐显示的登录方式，第三方登录栏不显示
        if (recommendedLogin != null) {
            list.remove(recommendedLogin);
        }

        // 添加更多登录方式入口
        list.add(new MoreLoginEntry(context, this, view, ThirdPartyLoginManager.getMoreLogins()));
        // The more-login entry is always last. For example, options [one-key, B, C] with last
        // channel B return [C, more-login entry] and recommend B.
        return list;
    }
}
