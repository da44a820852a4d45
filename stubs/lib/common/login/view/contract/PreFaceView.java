// Stand-in for the login SDK's pre-face screen contract.
package lib.common.login.view.contract;

import login.ui.contract.LoginPageView;

public interface PreFaceView extends LoginPageView {
}
