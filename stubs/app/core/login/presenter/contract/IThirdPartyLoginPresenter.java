// Stand-in for the login SDK's third-party login presenter contract.
package app.core.login.presenter.contract;

import java.util.List;

import lib.login.social.model.TokenResult;

public interface IThirdPartyLoginPresenter {
    void onLoginClicked();

    List<TokenResult> getLoginOptions();
}
