package app.login.config;

import androidx.annotation.NonNull;

import app.login.passport.EnvironmentProvider;
import app.sdk.login.base.page.LoginPage;
import com.didi.unifylogin.listener.LoginListeners;

/**
 * Options for one request, where only styleId is required. countryId starts at -1 and skipDialog
 * at false. The page, the listeners and environmentProvider stay null until a caller sets them.
 */
public class LoginParams {
    public LoginPage loginPage;
    public int countryId = -1;
    public boolean skipDialog = false;
    public int styleId;
    public LoginListeners.LocationProvider loginListener;
    public LoginListeners.ResultHandler registerListener;

    public LoginListeners.LocaleProvider localeProvider;
    public LoginListeners.TextProvider verifyListener;

    public LoginListeners.CompleteListener cancelListener;
    public LoginListeners.ParamsProvider resultListener;
    public LoginListeners.InterceptListener backListener;

    public EnvironmentProvider environmentProvider;

    public LoginParams(@NonNull int styleId) {
        this.styleId = styleId;
    }
}
