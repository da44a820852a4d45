/*
 * Holds the login screen configuration as public static fields with getters and setters, so one
 * copy is shared by the whole process; LoginConfigImpl writes into it and other code reads it
 * back. Defaults come from two places: field initializers (privacy check on, preset cell on, -1
 * for homeSetting and the law and privacy name resources) and the static block at the end, which
 * runs when the class is first initialized. That block sets the display flags, the default style
 * and color, a LoginMessenger, and -1 for unset resource ids and codes. Nothing is synchronized,
 * and because the fields are public they can also be written directly, bypassing setter logic such
 * as the UserStore update in setFullScreen.
 */
package app.login.config;

import com.didi.iron.R;
import com.didi.unifylogin.base.model.FragmentMessenger;

import app.login.store.UserStore;

import java.util.List;

public class LoginSettings {

    /**
     * Not set by the static block, so it holds Java's default 0 until setLoginMode is called.
     */
    public static int loginMode;
    public static int themeColorRes;
    public static boolean cancelable;
    public static boolean allowBack;
    public static boolean dialogShown;
    public static boolean registering;
    public static boolean lastAttempt;
    public static boolean autoDismiss;
    public static LoginMessenger messenger;
    public static List<String> countryCodes;
    public static String title;
    public static String message;
    public static String subtitle;
    public static boolean fullScreen;
    public static boolean hideStatusBar;
    public static boolean skipCheck;
    public static boolean enabled;
    /**
     * subtitleRes, titleRes, navigationRes and tipRes use -1 for "no resource"; the static block
     * starts them there, and LoginConfigImpl's title and subtitle setters refuse to store -1.
     */
    public static int subtitleRes;
    public static int titleRes;
    public static String hint;
    public static int styleRes;
    public static int navigationRes;
    public static boolean showBackButton;
    public static boolean showSkip;
    public static boolean showAgreement;
    public static boolean showHelp;
    public static boolean showTerms;
    public static boolean showCaptcha;
    public static boolean showQuickLogin;
    public static boolean showSocialLogin;
    public static boolean showLoading;
    public static boolean finished;

    public static int tipRes;
    /**
     * Both codes start at -1, the same value LoginConfigImpl uses for "no code given"; these
     * setters accept -1, so reading -1 means either nothing was stored or -1 was stored
     * explicitly.
     */
    public static int resultCode;
    public static int errorCode;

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

    public static boolean isAllowBack() {
        return allowBack;
    }

    public static void setAllowBack(boolean allowBack) {
        LoginSettings.allowBack = allowBack;
    }

    public static void setTipRes(int tipRes) {
        LoginSettings.tipRes = tipRes;
    }

    public static void setShowBackButton(boolean showBackButton) {
        LoginSettings.showBackButton = showBackButton;
    }

    public static boolean isShowBackButton() {
        return showBackButton;
    }

    public static void setShowSkip(boolean showSkip) {
        LoginSettings.showSkip = showSkip;
    }

    public static boolean isShowSkip() {
        return showSkip;
    }

    public static int getLoginMode() {
        return loginMode;
    }

    public static void setLoginMode(int mode) {
        loginMode = mode;
    }

    public static int getSubtitleRes() {
        return subtitleRes;
    }

    public static void setSubtitleRes(int res) {
        subtitleRes = res;
    }

    public static void setTitleRes(int res) {
        titleRes = res;
    }

    public static void setShowAgreement(boolean showAgreement) {
        LoginSettings.showAgreement = showAgreement;
    }

    public static boolean isShowAgreement() {
        return showAgreement;
    }

    public static boolean isShowSocialLogin() {
        return showSocialLogin;
    }

    public static void setShowSocialLogin(boolean showSocialLogin) {
        LoginSettings.showSocialLogin = showSocialLogin;
    }

    public static boolean isShowQuickLogin() {
        return showQuickLogin;
    }

    public static void setShowQuickLogin(boolean showQuickLogin) {
        LoginSettings.showQuickLogin = showQuickLogin;
    }

    public static boolean isShowCaptcha() {
        return showCaptcha;
    }

    public static void setShowCaptcha(boolean showCaptcha) {
        LoginSettings.showCaptcha = showCaptcha;
    }

    public static boolean isShowTerms() {
        return showTerms;
    }

    public static void setShowTerms(boolean showTerms) {
        LoginSettings.showTerms = showTerms;
    }

    public static boolean isShowHelp() {
        return showHelp;
    }

    public static void setShowHelp(boolean showHelp) {
        LoginSettings.showHelp = showHelp;
    }

    public static boolean isShowLoading() {
        return showLoading;
    }

    public static void setShowLoading(boolean showLoading) {
        LoginSettings.showLoading = showLoading;
    }

    public static void setNavigationRes(int navigationRes) {
        LoginSettings.navigationRes = navigationRes;
    }

    public static List<String> getCountryCodes() {
        return countryCodes;
    }

    public static void setCountryCodes(List<String> codes) {
        LoginSettings.countryCodes = codes;
    }

    public static void setRegistering(boolean registering) {
        LoginSettings.registering = registering;
    }

    public static boolean isRegistering() {
        return registering;
    }

    public static void setLastAttempt(boolean lastAttempt) {
        LoginSettings.lastAttempt = lastAttempt;
    }

    public static boolean getLastAttempt() {
        return lastAttempt;
    }

    public static void setAutoDismiss(boolean autoDismiss) {
        LoginSettings.autoDismiss = autoDismiss;
    }

    public static boolean isAutoDismiss() {
        return autoDismiss;
    }

    public static void setEnabled(boolean enable) {
        LoginSettings.enabled = enable;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isCancelable() {
        return cancelable;
    }

    public static void setCancelable(boolean cancelable) {
        LoginSettings.cancelable = cancelable;
    }

    public static int getThemeColorRes() {
        return themeColorRes;
    }

    public static void setThemeColorRes(int themeColorRes) {
        LoginSettings.themeColorRes = themeColorRes;
    }

    public static int getStyleRes() {
        return styleRes;
    }

    public static void setStyleRes(int styleRes) {
        LoginSettings.styleRes = styleRes;
    }

    public static String getTitle() {
        return title;
    }

    public static void setTitle(String title) {
        LoginSettings.title = title;
    }

    public static String getHint() {
        return hint;
    }

    public static void setHint(String hint) {
        LoginSettings.hint = hint;
    }

    public static String getMessage() {
        return message;
    }

    public static void setMessage(String message) {
        LoginSettings.message = message;
    }

    public static String getSubtitle() {
        return subtitle;
    }

    public static void setSubtitle(String subtitle) {
        LoginSettings.subtitle = subtitle;
    }

    public static boolean isDialogShown() {
        return dialogShown;
    }

    public static void setDialogShown(boolean dialogShown) {
        LoginSettings.dialogShown = dialogShown;
    }

    /**
     * Creates a LoginMessenger only if the field is null, which after class initialization happens
     * only when setMessenger(null) was called. It then points the shared instance at the given
     * fragment messenger and returns it. Every caller receives the same object, so a later bind
     * swaps the fragment messenger under earlier callers too.
     */
    public static LoginMessenger bindMessenger(FragmentMessenger messenger) {
        if (LoginSettings.messenger == null) {
            LoginSettings.messenger = new LoginMessenger();
        }

        LoginSettings.messenger.setFragmentMessenger(messenger);
        return LoginSettings.messenger;
    }

    public static void setMessenger(LoginMessenger messenger) {
        LoginSettings.messenger = messenger;
    }

    public static int getNavigationRes() {
        return navigationRes;
    }

    public static boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * Only a true value is passed on to UserStore; false updates this field alone and leaves
     * UserStore's full-screen state as it was.
     */
    public static void setFullScreen(boolean fullScreen) {
        LoginSettings.fullScreen = fullScreen;
        if (LoginSettings.isFullScreen()) {
            UserStore.getInstance().setFullScreen(true);
        }
    }

    public static boolean isHideStatusBar() {
        return hideStatusBar;
    }

    public static void setHideStatusBar(boolean hideStatusBar) {
        LoginSettings.hideStatusBar = hideStatusBar;
    }

    public static boolean isSkipCheck() {
        return skipCheck;
    }

    public static void setSkipCheck(boolean skipCheck) {
        LoginSettings.skipCheck = skipCheck;
    }

    public static int getErrorCode() {
        return errorCode;
    }

    public static void setErrorCode(int errorCode) {
        LoginSettings.errorCode = errorCode;
    }

    public static int getResultCode() {
        return resultCode;
    }

    public static void setResultCode(int resultCode) {
        LoginSettings.resultCode = resultCode;
    }

    public static int getTitleRes() {
        return titleRes;
    }

    public static int getTipRes() {
        return tipRes;
    }

    public static boolean isFinished() {
        return finished;
    }

    public static void setFinished(boolean finished) {
        LoginSettings.finished = finished;
    }


    /**
     * These fields use initializers rather than the static block; Java runs both in textual order
     * during class initialization, and the block reassigns none of them, so these starting values
     * stand.
     */
    public static boolean privacyCheckEnabled = true;
    public static boolean enableGuide;
    public static boolean showRegisterEntry;
    public static boolean preSetCellEnabled = true;
    /**
     * homeSetting, lawNameRes and privacyNameRes start at -1 as "not set", while lawName, lawUrl,
     * privacyName and privacyUrl start null.
     */
    public static int homeSetting = -1;
    public static int lawNameRes = -1;
    public static String lawName;
    public static String lawUrl;
    public static int privacyNameRes = -1;
    public static String privacyName;
    public static String privacyUrl;
    public static int privacyDocId;

    /**
     * With the privacy check off, the agreement counts as accepted from the start.
     */
    public static boolean isLawDefaultChecked() {
        return !privacyCheckEnabled;
    }

    public static void setPrivacyCheckEnabled(boolean enabled) {
        privacyCheckEnabled = enabled;
    }

    public static void setEnableGuide(boolean enable) {
        enableGuide = enable;
    }

    public static void setShowRegisterEntry(boolean show) {
        showRegisterEntry = show;
    }

    /**
     * Overwrites all three values at once and stores -1 or null as given; privacyName is left as
     * it was.
     */
    public static void setPrivacyLink(int nameRes, String url, int docId) {
        privacyNameRes = nameRes;
        privacyUrl = url;
        privacyDocId = docId;
    }

    /**
     * Reads the same field as isShowHelp, so setShowHelp controls both.
     */
    public static boolean isProblemsEntranceShown() {
        return showHelp;
    }

    /**
     * Reads the same field as isShowSkip, so setShowSkip controls both.
     */
    public static boolean isJumpShown() {
        return showSkip;
    }

    public static boolean isPreSetCellEnabled() {
        return preSetCellEnabled;
    }

    public static int getHomeSetting() {
        return homeSetting;
    }

    public static int getLawNameRes() {
        return lawNameRes;
    }

    public static String getLawName() {
        return lawName;
    }

    public static String getLawUrl() {
        return lawUrl;
    }

    /**
     * Law text color follows the theme color, so setThemeColorRes changes both; there is no
     * separate law color field.
     */
    public static int getLawColorRes() {
        return themeColorRes;
    }

    public static int getPrivacyNameRes() {
        return privacyNameRes;
    }

    public static String getPrivacyName() {
        return privacyName;
    }

    public static String getPrivacyUrl() {
        return privacyUrl;
    }


    static {
        // cancelable starts true while the dialog, dismissal, full-screen, check-skipping,
        // registering, last-attempt and finished flags start false.
        cancelable = true;
        dialogShown = false;
        autoDismiss = false;
        fullScreen = false;
        skipCheck = false;
        registering = false;
        lastAttempt = false;
        finished = false;
        hideStatusBar = false;
        // Default theme color; LoginConfigImpl.setThemeColorRes ignores -1, so this stays until a
        // real id is passed.
        themeColorRes = R.color.login_unify_color_common_yellow;
        // Same style as the default branch of LoginConfigImpl.setThemeStyle, so STYLE_DEFAULT and
        // the untouched state give the same look.
        styleRes = R.style.OneLoginStyle;
        showBackButton = true;
        showSkip = true;
        navigationRes = -1;
        titleRes = -1;
        subtitleRes = -1;
        showAgreement = true;
        // Creates the shared messenger up front, so bindMessenger only needs to create one after
        // setMessenger(null).
        messenger = new LoginMessenger();
        showTerms = true;
        showHelp = true;
        showCaptcha = true;
        showSocialLogin = true;
        showQuickLogin = true;
        showLoading = true;

        // Back navigation starts disallowed even though the back button starts shown; the two are
        // separate flags read through isAllowBack and isShowBackButton.
        allowBack = false;

        // getResultCode, getErrorCode and getTipRes return -1 until a value is stored.
        resultCode = -1;
        errorCode = -1;
        tipRes = -1;
    }
}
