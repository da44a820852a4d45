// Stand-in for the login SDK's post-login action registry: the action the server asked of each state; this build is given none.
package unify.login.core.base.action;

import com.didi.unifylogin.base.net.pojo.response.ActionResponse;
import com.didi.unifylogin.utils.LoginState;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ActionHelper {
    private static final Map<LoginState, ActionResponse.Action> ACTIONS = new ConcurrentHashMap<>();

    public static ActionResponse.Action getActionByState(LoginState state) {
        return state == null ? null : ACTIONS.get(state);
    }
}
