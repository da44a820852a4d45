// Stand-in for the login SDK's pre-face screen presenter contract.
package lib.common.login.presenter.contract;

import sdk.login.unify.base.presenter.LoginPresenter;

public interface PreFacePresenter extends LoginPresenter {
    void startFace();

    void switchLoginWay(int otherWayType);
}
