/*
 * Shared state of the login flow, all held in static fields. LoginStateManager.init stores the
 * LoginParams here, and the flow's entry points store the phone and password callbacks just before
 * opening a screen. The listener lists are handed out live, so ListenerRegistry adds and removes
 * directly through them. getInstance returns one object, but because every field is static,
 * instance calls and static calls see the same state.
 */
package app.login.config;

import app.login.service.param.VerifyFaceParam;

import com.didi.unifylogin.listener.LoginListeners;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the callbacks and providers the app hands to the login flow. Lists are copy-on-write, so
 * a listener may remove itself while it is being called.
 */
public class ConfigProvider {
    private static final ConfigProvider INSTANCE = new ConfigProvider();
    private static final List<LoginListeners.ConfirmListener> confirmListeners = new CopyOnWriteArrayList<>();
    private static final List<LoginListeners.StringCallback> stringCallbacks = new CopyOnWriteArrayList<>();
    private static final List<LoginListeners.SuccessListener> loginOutListeners = new CopyOnWriteArrayList<>();
    /**
     * Null until LoginStateManager.init calls setParams; getLocaleProvider returns null in that
     * case instead of failing.
     */
    private static LoginParams params;
    private static LoginListeners.CancelCallback phoneCallback;
    private static LoginListeners.CancelObserver emailCallback;
    private static LoginListeners.CancelHandler passwordCallback;
    private static LoginListeners.ActivityLifecycleListener activityLifecycleListener;
    private static LoginListeners.PermissionListener permissionListener;

    public static ConfigProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Package-private, so only code in this package, such as LoginStateManager.init, replaces the
     * params; a second call overwrites the first.
     */
    static void setParams(LoginParams loginParams) {
        params = loginParams;
    }

    public static LoginParams getParams() {
        return params;
    }

    /**
     * Returns the list itself, not a copy: callers add and remove listeners directly on it.
     */
    public static List<LoginListeners.ConfirmListener> getConfirmListeners() {
        return confirmListeners;
    }

    public static List<LoginListeners.StringCallback> getStringCallbacks() {
        return stringCallbacks;
    }

    public static List<LoginListeners.SuccessListener> getLoginOutListeners() {
        return loginOutListeners;
    }

    public static LoginListeners.LocaleProvider getLocaleProvider() {
        return params == null ? null : params.localeProvider;
    }

    public static LoginListeners.CancelCallback getPhoneCallback() {
        return phoneCallback;
    }

    /**
     * Holds one callback at a time; LoginStateManager.modifyPhone sets it just before opening the
     * change-phone screen, so a later call replaces an earlier one.
     */
    public static void setPhoneCallback(LoginListeners.CancelCallback callback) {
        phoneCallback = callback;
    }

    public static LoginListeners.CancelObserver getEmailCallback() {
        return emailCallback;
    }

    public static void setEmailCallback(LoginListeners.CancelObserver callback) {
        emailCallback = callback;
    }

    public static LoginListeners.CancelHandler getPasswordCallback() {
        return passwordCallback;
    }

    public static void setPasswordCallback(LoginListeners.CancelHandler callback) {
        passwordCallback = callback;
    }

    public static LoginListeners.ActivityLifecycleListener getActivityLifecycleListener() {
        return activityLifecycleListener;
    }

    public static void setActivityLifecycleListener(LoginListeners.ActivityLifecycleListener listener) {
        activityLifecycleListener = listener;
    }

    public static void setPermissionListener(LoginListeners.PermissionListener listener) {
        permissionListener = listener;
    }

    /** No face verifier is configured in this app: the check answers as failed. */
    public void verifyFace(VerifyFaceParam param, LoginListeners.IntCallback callback) {
        // Answers at once, on the caller's thread, with -1 and never reads param.
        callback.onResult(-1);
    }

    /**
     * Fixed answers: WhatsApp login is neither enabled nor supported, whatever the params hold.
     */
    public boolean isWhatsAppEnabled() {
        return false;
    }

    public boolean isWhatsAppSupported() {
        return false;
    }
}
