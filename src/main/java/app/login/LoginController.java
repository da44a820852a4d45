/*
 * Wraps the login component behind LoginStateManager. init sets the server environment, the
 * register-page route, the country and the login page options. login opens the login entry and
 * waits on a one-shot listener; logout signs out and brings MainActivity forward. A confirmed
 * login is reported in this order: the caller's LoginCallback, a device registration for new
 * users, then a local ACTION_LOGIN broadcast. The user getters read LoginStateManager's user info
 * on every call and keep no copy.
 */
package app.login;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.login.config.LoginParams;
import app.login.config.LoginStateManager;
import app.network.ServiceLocator;
import lib.biz.core.env.ServerModeManager;
import lib.platform.server.env.ServiceConfig;
import common.instance.InstanceProvider;
import sdk.core.push.log.Logger;
import sdk.core.push.log.LoggerFactory;
import foundation.rpc.HttpClient;
import tracking.core.util.TrackUtil;

import com.didi.iron.R;
import com.didi.iron.page.home.MainActivity;
import com.didi.thanos.cf.RouteUtil;
import com.didi.unifylogin.api.LoginCountryEnum;
import com.didi.unifylogin.base.net.LoginEnvironment;
import com.didi.unifylogin.listener.LoginListeners;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class LoginController {
    public static Logger LOG = LoggerFactory.getLogger("LoginController");

    /**
     * Action of the local broadcast sent after each confirmed login; only receivers registered
     * through LocalBroadcastManager in this process get it.
     */
    public static final String ACTION_LOGIN = "ACTION_ACCOUNT_LOGIN";

    public LoginController() {
    }

    public static LoginController getInstance() {
        return InstanceProvider.get(LoginController.class);
    }

    /**
     * Sends os_type android and the current uid to the registration endpoint on the configured
     * host. Both outcomes are ignored, so a failed report is neither retried nor surfaced.
     */
    private void reportDevice() {
        Map<String, Object> param = new HashMap<>();
        param.put("os_type", "android");
        param.put("uid", getUid());
        ServiceLocator
            .getCachedService(AppRegisterApi.class, ServiceConfig.getInstance().getHost())
            .registerDevice(param, new HttpClient.ResponseCallback<String>() {
                @Override
                public void onFailure(IOException e) {
                }

                @Override
                public void onSuccess(String AppRegisterResult) {
                }
            });
    }


    public String getPhone() {
        return LoginStateManager.getUserInfo().getPhone();
    }

    public String getToken() {
        return LoginStateManager.getUserInfo().getToken();
    }

    public String getUid() {
        return LoginStateManager.getUserInfo().getUid();
    }






    public void init(Application application) {
        LoginParams params = new LoginParams(0); // login app id
        // The mode is read each time the provider runs: modes 3 and 4 map to DEBUG, 2 maps to
        // PRE_RELEASE, and any other value, such as 0 or 1, maps to RELEASE.
        params.environmentProvider = () -> {
            switch (ServerModeManager.getInstance().getMode()) {
                case 3:
                case 4:
                    return LoginEnvironment.DEBUG;
                case 2:
                    return LoginEnvironment.PRE_RELEASE;
                default:
                    return LoginEnvironment.RELEASE;
            }
        };
        // Opens the register URL through RouteUtil; when the event carries no activity, nothing
        // happens.
        params.registerListener = info -> {
            Activity activity = info.getActivity();
            if (activity != null) {
                RouteUtil.jump(activity, info.getUrl());
            }
        };
        params.countryId = LoginCountryEnum.CHAIN.getId();
        LoginStateManager.init(application, params);
        LoginStateManager.getConfig().setPrivacyCheckEnabled(false);
        LoginStateManager.getConfig().setEnableGuide(false);
        LoginStateManager.getConfig().setShowRegisterEntry(true); // 显示注册页面入口
        LoginStateManager.getConfig().setPrivacyLink(R.string.privacy_link,
                "https://link.example/privacy", 50006062);
    }

    public boolean isLoggedIn() {
        return LoginStateManager.getUserInfo().isLoggedIn();
    }

    /**
     * 登录
     */
    public void login(final Context context, final LoginCallback callback) {
        TrackUtil.report("oil/login", "");
        LoginStateManager.getLoginEntry().login(context);

        // A new listener is added on each call, after the login entry opens. It removes itself on
        // confirm or cancel, so it does not fire again for later logins.
        LoginStateManager.getListenerRegistry().addListener(new LoginListeners.ConfirmListener() {
            @Override
            public void onConfirm(Activity activity, String mobile) {
                if (callback != null) {
                    callback.onSuccess();
                }

                // New-user status is checked only after the caller's onSuccess has run, and only
                // new users trigger reportDevice.
                if (LoginStateManager.getUserInfo().isNewUser()) {
                    reportDevice();
                }

                Intent intent = new Intent(ACTION_LOGIN);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                LoginStateManager.getListenerRegistry().removeListener(this);
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onCancel();
                }
                LoginStateManager.getListenerRegistry().removeListener(this);
            }
        });
    }

    public void logout(Context context) {
        LoginStateManager.getLoginEntry().logout(context);

        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

}
