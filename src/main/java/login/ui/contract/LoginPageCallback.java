/*
 * Contract through which a login page reaches its host. It covers cancelling, switching pages by
 * id with a FragmentMessenger, and querying loading, input, scene and state. It also reports state
 * transitions and toggles swipe and back.
 */
package login.ui.contract;

import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.utils.LoginState;

public interface LoginPageCallback extends LoginViewBase {

    void onCancel();

    void switchPage(int pageId, FragmentMessenger msg);

    boolean isLoading();

    boolean isInputEnabled();

    LoginScene getLoginScene();

    void onStateChanged(LoginState curr, LoginState next, FragmentMessenger msg);

    LoginState getLoginState();

    void setSwipeEnabled(boolean enable);

    void setBackEnabled(boolean enable);
}
