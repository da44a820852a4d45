// Stand-in for the login SDK's pre-certification screen presenter contract.
package lib.common.login.presenter.contract;

import com.didi.unifylogin.base.net.pojo.entity.PromptPageData;

import sdk.login.unify.base.presenter.LoginPresenter;

public interface PreCertificationPresenter extends LoginPresenter {
    PromptPageData getPromptPageData();

    void refresh();

    void next();
}
