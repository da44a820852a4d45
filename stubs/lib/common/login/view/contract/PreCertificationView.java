// Stand-in for the login SDK's pre-certification screen contract.
package lib.common.login.view.contract;

import login.ui.contract.LoginPageView;

public interface PreCertificationView extends LoginPageView {
}
