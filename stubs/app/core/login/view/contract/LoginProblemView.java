// Stand-in for the login SDK's login-problem screen contract.
package app.core.login.view.contract;

import login.ui.contract.LoginPageView;

public interface LoginProblemView extends LoginPageView {
}
