package app.login.config;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import app.login.api.LogoutManager;
import app.login.store.UserStore;

import com.didi.unifylogin.entrance.LoginActivity;
import com.didi.unifylogin.entrance.SetPhoneActivity;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.utils.LoginState;

import lib.common.login.onekey.LoginHelper;

/**
 * Entry to the login flow: setup, the current user, starting login or logout, and the listeners a
 * finished login calls. The user answers from the persisted UserStore, also before init.
 */
public class LoginStateManager {
    private static final LoginStateManager INSTANCE = new LoginStateManager();
    private static final UserInfo USER_INFO = new UserInfo();
    private static final LoginEntry LOGIN_ENTRY = new LoginEntry();
    private static final ListenerRegistry LISTENER_REGISTRY = new ListenerRegistry();
    private static LoginConfig config;

    public static LoginStateManager getInstance() {
        return INSTANCE;
    }

    public static void init(Application application, LoginParams loginParams) {
        UserStore.init(application);
        ConfigProvider.setParams(loginParams);
    }

    public static synchronized LoginConfig getConfig() {
        if (config == null) {
            config = new LoginConfigImpl();
        }
        return config;
    }

    public static UserInfo getUserInfo() {
        return USER_INFO;
    }

    public static LoginEntry getLoginEntry() {
        return LOGIN_ENTRY;
    }

    public static ListenerRegistry getListenerRegistry() {
        return LISTENER_REGISTRY;
    }

    public boolean isLoggedIn() {
        return USER_INFO.isLoggedIn();
    }

    /** Opens the change-phone flow; the callback hears of its end. */
    public void modifyPhone(Context context, LoginListeners.CancelCallback callback) {
        ConfigProvider.setPhoneCallback(callback);
        start(context, new Intent(context, SetPhoneActivity.class));
    }

    /** Opens the change-password flow at the old-password check. */
    public void modifyPassword(Context context, LoginListeners.CancelHandler handler) {
        ConfigProvider.setPasswordCallback(handler);
        start(context, LoginActivity.intent(context, LoginState.STATE_VERIFY_OLD_PWD));
    }

    static void start(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The current user, read from the store at each call. */
    public static class UserInfo {
        public boolean isLoggedIn() {
            return UserStore.getInstance().isLoggedIn();
        }

        public String getPhone() {
            return UserStore.getInstance().getPhone();
        }

        public String getToken() {
            return UserStore.getInstance().getToken();
        }

        public String getUid() {
            return UserStore.getInstance().getUid();
        }

        public boolean isNewUser() {
            return UserStore.getInstance().isNewUser();
        }
    }

    public static class LoginEntry {
        /** Opens the login screens at one-key login when the carrier offers the number, else at the phone input. */
        public void login(Context context) {
            start(context, LoginActivity.intent(context, LoginHelper.getPhoneModel() != null
                    ? LoginState.STATE_ONE_KEY : LoginState.STATE_INPUT_PHONE));
        }

        /** Signs off on the server, clears the store and tells the logout listeners. */
        public void logout(Context context) {
            new LogoutManager().logout(context, "logout");
        }
    }

    public static class ListenerRegistry {
        public void addListener(LoginListeners.ConfirmListener listener) {
            ConfigProvider.getConfirmListeners().add(listener);
        }

        public void removeListener(LoginListeners.ConfirmListener listener) {
            ConfigProvider.getConfirmListeners().remove(listener);
        }
    }
}
