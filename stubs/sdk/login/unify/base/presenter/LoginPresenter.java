// Stand-in for the login SDK's presenter contract: what a login screen asks of its presenter.
package sdk.login.unify.base.presenter;

import com.didi.unifylogin.utils.LoginState;

import java.util.List;

import lib.login.social.model.TokenResult;

public interface LoginPresenter {
    void transform(LoginState state);

    int getSceneNum();

    void skipAction();

    void onResume();

    void confirm();

    void onProblemsClick();

    List<TokenResult> getThirdPartyLoginList();
}
