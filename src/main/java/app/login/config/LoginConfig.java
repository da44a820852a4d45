/*
 * Setters for how the login screens look and behave: style and text resources, visibility flags,
 * texts, country codes, hosts, listeners and the privacy link. LoginStateManager.getConfig creates
 * one LoginConfigImpl lazily and returns that same object afterwards, so every caller changes the
 * same settings.
 */
package app.login.config;

import com.didi.unifylogin.listener.LoginListeners;

import java.util.List;
import java.util.Map;

/**
 * Settings of the login flow that the app can change; LoginConfigImpl writes them to the shared
 * static state.
 */
public interface LoginConfig {
    /**
     * Every setter returns void, so unlike NetConfig these calls cannot be chained; each setting
     * is a separate statement.
     */
    void setStyleRes(int styleRes);

    void setTipRes(int tipRes);

    void setShowBackButton(boolean showBackButton);

    void setShowSkip(boolean showSkip);

    void setNavigationRes(int navigationRes);

    void setThemeColorRes(int themeColorRes);

    void setSubtitleRes(int subtitleRes);

    void setTitleRes(int titleRes);

    void setHideStatusBar(boolean hide);

    void setShowAgreement(boolean show);

    void setShowLoading(boolean show);

    void setRegistering(boolean registering);

    void setEnabled(boolean enabled);

    void setCancelable(boolean cancelable);

    void setDialogShown(boolean shown);

    void setFullScreen(boolean fullScreen);

    void setShowHelp(boolean show);

    void setFinished(boolean finished);

    void setAutoDismiss(boolean autoDismiss);

    void setShowTerms(boolean show);

    void setSkipCheck(boolean skip);

    /**
     * Takes the whole list of country codes in one call rather than adding codes one at a time.
     */
    void setCountryCodes(List<String> countryCodes);

    void setThemeStyle(int themeStyle);

    void setHint(String hint);

    void setTitle(String title);

    void setSubtitle(String subtitle);

    void setSubtitleInfo(String title, String subtitle, int resultCode);

    void setMessage(String messenger);

    void setSubtitleResInfo(int title, String subtitle, int resultCode);

    void setTitleResInfo(int title, String messenger, int resultCode);

    void setTitleInfo(String title, String hint, int resultCode);

    void setCommonParams(Map<String, Object> priorityInfo);

    void setQaHost(String qaUrl);

    void setPreHost(String preUrl);

    void setOnlineHost(String onlineUrl);

    void setLastAttempt(boolean lastAttempt);

    void setAllowBack(boolean allow);

    /**
     * ConfigProvider keeps static slots of these two listener types, each with its own static
     * setter.
     */
    void setActivityLifecycleListener(LoginListeners.ActivityLifecycleListener activityLifecycleListener);

    void setPermissionListener(LoginListeners.PermissionListener permissionListener);

    void setPrivacyCheckEnabled(boolean enabled);

    void setEnableGuide(boolean enable);

    void setShowRegisterEntry(boolean show);

    void setPrivacyLink(int nameRes, String url, int docId);
}
