/*
 * Forwards every LoginConfig setting into shared static holders: most values go to LoginSettings
 * fields, host strings go to UrlConfig, listeners go to ConfigProvider and common parameters go to
 * EventTracker. The object keeps no state of its own, so all instances write the same process-wide
 * values and the last call for a setting wins. Several setters treat -1 for an int, or an empty
 * string, as "leave unchanged", so a caller can pass those to keep a default or an earlier value.
 * setThemeStyle turns the STYLE_ constants into style resources and stores them through
 * setStyleRes.
 */
package app.login.config;

import androidx.annotation.StringRes;

import app.common.util.StringUtils;

import app.login.passport.UrlConfig;
import app.login.config.ConfigProvider;
import app.login.util.EventTracker;
import foundation.spi.ImplementedBy;

import com.didi.iron.R;
import com.didi.unifylogin.listener.LoginListeners;

import java.util.List;
import java.util.Map;

/**
 * Has no instance fields: each method writes straight into static holders, so calls made through
 * different instances overwrite one another.
 */
@ImplementedBy(LoginConfig.class)
public class LoginConfigImpl implements LoginConfig {

    /**
     * 默认皮肤
     */
    public static final int STYLE_DEFAULT = 0;

    /**
     * 橙色皮肤
     */
    public static final int STYLE_ORANGE = 1;

    /**
     * 橙色渐变皮肤
     */
    public static final int STYLE_GRADUAL_ORANGE = 2;

    @Override
    public void setStyleRes(int styleRes) {
        LoginSettings.setStyleRes(styleRes);
    }

    @Override
    public void setTipRes(int tipRes) {
        LoginSettings.setTipRes(tipRes);
    }

    @Override
    public void setShowBackButton(boolean showBackButton) {
        LoginSettings.setShowBackButton(showBackButton);
    }

    @Override
    public void setShowSkip(boolean showSkip) {
        LoginSettings.setShowSkip(showSkip);
    }

    /**
     * Unlike the title, subtitle and theme color setters, this one also forwards -1, so passing -1
     * puts navigationRes back to the unset value that LoginSettings starts with.
     */
    @Override
    public void setNavigationRes(int navigationRes) {
        LoginSettings.setNavigationRes(navigationRes);
    }

    /**
     * -1 means "no change": LoginSettings keeps its current color, which starts as the
     * login_unify_color_common_yellow resource, so a later -1 leaves an earlier real value in
     * place.
     */
    @Override
    public void setThemeColorRes(int themeColorRes) {
        if (themeColorRes != -1) {
            LoginSettings.setThemeColorRes(themeColorRes);
        }
    }

    @Override
    public void setSubtitleRes(int subtitleRes) {
        if (subtitleRes != -1) {
            LoginSettings.setSubtitleRes(subtitleRes);
        }
    }

    @Override
    public void setTitleRes(int titleRes) {
        if (titleRes != -1) {
            LoginSettings.setTitleRes(titleRes);
        }
    }

    @Override
    public void setHideStatusBar(boolean hide) {
        LoginSettings.setHideStatusBar(hide);
    }

    @Override
    public void setShowAgreement(boolean show) {
        LoginSettings.setShowAgreement(show);
    }

    @Override
    public void setShowLoading(boolean show) {
        LoginSettings.setShowLoading(show);
    }

    @Override
    public void setRegistering(boolean registering) {
        LoginSettings.setRegistering(registering);
    }

    @Override
    public void setEnabled(boolean enabled) {
        LoginSettings.setEnabled(enabled);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        LoginSettings.setCancelable(cancelable);
    }

    @Override
    public void setDialogShown(boolean shown) {
        LoginSettings.setDialogShown(shown);
    }

    /**
     * LoginSettings.setFullScreen also marks UserStore as full screen when the value is true;
     * passing false afterwards only clears the LoginSettings flag.
     */
    @Override
    public void setFullScreen(boolean fullScreen) {
        LoginSettings.setFullScreen(fullScreen);
    }

    @Override
    public void setShowHelp(boolean show) {
        LoginSettings.setShowHelp(show);
    }

    @Override
    public void setFinished(boolean finished) {
        LoginSettings.setFinished(finished);
    }

    @Override
    public void setAutoDismiss(boolean autoDismiss) {
        LoginSettings.setAutoDismiss(autoDismiss);
    }

    @Override
    public void setShowTerms(boolean show) {
        LoginSettings.setShowTerms(show);
    }

    @Override
    public void setSkipCheck(boolean skip) {
        LoginSettings.setSkipCheck(skip);
    }

    /**
     * The list is stored by reference, so later changes a caller makes to the same list are seen
     * by readers of LoginSettings.getCountryCodes.
     */
    @Override
    public void setCountryCodes(List<String> countryCodes) {
        LoginSettings.setCountryCodes(countryCodes);
    }

    /**
     * Static, unlike the interface methods, so callers can set these flags without an instance;
     * they still write the same LoginSettings fields.
     */
    public static void setShowSocialLogin(boolean show) {
        LoginSettings.setShowSocialLogin(show);
    }

    public static void setShowCaptcha(boolean show) {
        LoginSettings.setShowCaptcha(show);
    }

    public static void setShowQuickLogin(boolean show) {
        LoginSettings.setShowQuickLogin(show);
    }

    /**
     * Replaces the shared messenger; after null is passed here, the next
     * LoginSettings.bindMessenger creates a fresh LoginMessenger.
     */
    public static void setMessenger(LoginMessenger messenger) {
        LoginSettings.setMessenger(messenger);
    }

    /**
     * Example: 1 selects LoginStyleOrange, 2 selects LoginStyleGeradualOrange, and 0 or any other
     * non-negative value such as 5 falls to OneLoginStyle, the same style LoginSettings starts
     * with. Any negative value such as -1 returns without touching the stored style.
     */
    @Override
    public void setThemeStyle(int themeStyle) {
        if (themeStyle > -1) {
            switch (themeStyle) {
                case STYLE_ORANGE:
                    setStyleRes(R.style.LoginStyleOrange);
                    break;
                case STYLE_GRADUAL_ORANGE:
                    setStyleRes(R.style.LoginStyleGeradualOrange);
                    break;
                case STYLE_DEFAULT:
                default:
                    setStyleRes(R.style.OneLoginStyle);
                    break;
            }
        }
    }

    /**
     * Hints that StringUtils.isEmpty reports as empty are skipped, so this setter can replace the
     * stored hint but never blank it.
     */
    @Override
    public void setHint(String hint) {
        if (!StringUtils.isEmpty(hint)) {
            LoginSettings.setHint(hint);
        }
    }

    @Override
    public void setTitle(String title) {
        if (!StringUtils.isEmpty(title)) {
            LoginSettings.setTitle(title);
        }
    }

    @Override
    public void setSubtitle(String subtitle) {
        if (!StringUtils.isEmpty(subtitle)) {
            LoginSettings.setSubtitle(subtitle);
        }
    }

    /**
     * Each argument is applied on its own: an empty string or a -1 code skips just that value.
     * Example: ("", "msg", 3) keeps the current subtitle, stores "msg" as the message and 3 as the
     * result code.
     */
    @Override
    public void setSubtitleInfo(String title, String subtitle, int resultCode) {
        if (!StringUtils.isEmpty(title)) {
            LoginSettings.setSubtitle(title);
        }
        if (!StringUtils.isEmpty(subtitle)) {
            LoginSettings.setMessage(subtitle);
        }
        if (resultCode != -1) {
            LoginSettings.setResultCode(resultCode);
        }
    }

    @Override
    public void setMessage(String messenger) {
        if (!StringUtils.isEmpty(messenger)) {
            LoginSettings.setMessage(messenger);
        }
    }

    /**
     * The code is stored through setErrorCode and read back with LoginSettings.getErrorCode; a -1
     * title or code, or an empty string, leaves that one value as it was.
     */
    @Override
    public void setSubtitleResInfo(int title, String subtitle, int resultCode) {
        if (title != -1) {
            LoginSettings.setSubtitleRes(title);
        }
        if (!StringUtils.isEmpty(subtitle)) {
            LoginSettings.setHint(subtitle);
        }
        if (resultCode != -1) {
            LoginSettings.setErrorCode(resultCode);
        }
    }

    @Override
    public void setTitleResInfo(@StringRes int title, String messenger, int resultCode) {
        if (title != -1) {
            LoginSettings.setTitleRes(title);
        }
        if (!StringUtils.isEmpty(messenger)) {
            LoginSettings.setMessage(messenger);
        }
        if (resultCode != -1) {
            LoginSettings.setResultCode(resultCode);
        }
    }

    @Override
    public void setTitleInfo(String title, String hint, int resultCode) {
        if (!StringUtils.isEmpty(title)) {
            LoginSettings.setTitle(title);
        }
        if (!StringUtils.isEmpty(hint)) {
            LoginSettings.setHint(hint);
        }
        if (resultCode != -1) {
            LoginSettings.setErrorCode(resultCode);
        }
    }

    /**
     * A null map is ignored; a non-null one is handed to EventTracker.addParams as is.
     */
    @Override
    public void setCommonParams(Map<String, Object> priorityInfo) {
        if (priorityInfo != null) {
            EventTracker.addParams(priorityInfo);
        }
    }

    /**
     * Host strings go to UrlConfig without the empty-string check the text setters above apply.
     */
    @Override
    public void setQaHost(String qaUrl) {
        UrlConfig.setQaHost(qaUrl);
    }

    @Override
    public void setPreHost(String preUrl) {
        UrlConfig.setPreHost(preUrl);
    }

    @Override
    public void setOnlineHost(String onlineUrl) {
        UrlConfig.setOnlineHost(onlineUrl);
    }

    @Override
    public void setLastAttempt(boolean lastAttempt) {
        LoginSettings.setLastAttempt(lastAttempt);
    }

    @Override
    public void setAllowBack(boolean allow) {
        LoginSettings.setAllowBack(allow);
    }

    @Override
    public void setActivityLifecycleListener(LoginListeners.ActivityLifecycleListener activityLifecycleListener) {
        ConfigProvider.setActivityLifecycleListener(activityLifecycleListener);
    }

    @Override
    public void setPermissionListener(LoginListeners.PermissionListener permissionListener) {
        ConfigProvider.setPermissionListener(permissionListener);
    }

    @Override
    public void setPrivacyCheckEnabled(boolean enabled) {
        LoginSettings.setPrivacyCheckEnabled(enabled);
    }

    @Override
    public void setEnableGuide(boolean enable) {
        LoginSettings.setEnableGuide(enable);
    }

    @Override
    public void setShowRegisterEntry(boolean show) {
        LoginSettings.setShowRegisterEntry(show);
    }

    /**
     * Stores the name resource, URL and document id together; the separate
     * LoginSettings.privacyName string is not touched.
     */
    @Override
    public void setPrivacyLink(int nameRes, String url, int docId) {
        LoginSettings.setPrivacyLink(nameRes, url, docId);
    }
}
