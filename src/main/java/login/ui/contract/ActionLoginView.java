/*
 * Login page view that additionally exposes an ActionResponse.Action.
 */
package login.ui.contract;

import com.didi.unifylogin.base.net.pojo.response.ActionResponse;

public interface ActionLoginView extends LoginPageView {

    ActionResponse.Action getAction();
}
