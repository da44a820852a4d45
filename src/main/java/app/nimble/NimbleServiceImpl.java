/*
 * Registers, under alias "nimble" as the NimbleProvider function, a device-info provider that
 * reads phone, token and uid from the current login state, with a fixed app type and always
 * reporting enabled.
 */
package app.nimble;

import nimble.api.NimbleProvider;

import app.login.LoginController;
import app.push.core.DeviceInfoProvider;

import com.didi.drouter.annotation.Service;

@Service(
        alias = "nimble",
        function = NimbleProvider.class)
public class NimbleServiceImpl extends DeviceInfoProvider {

    @Override
    public String getPhone() {
        return LoginController.getInstance().getPhone();
    }

    @Override
    public String getToken() {
        return LoginController.getInstance().getToken();
    }

    @Override
    public String getUid() {
        return LoginController.getInstance().getUid();
    }

    @Override
    public String getAppType() {
        return "2042";
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
