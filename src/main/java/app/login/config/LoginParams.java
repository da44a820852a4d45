package app.login.config;

import androidx.annotation.NonNull;

import app.login.passport.EnvironmentProvider;
import app.sdk.login.base.page.LoginPage;
import com.didi.unifylogin.listener.LoginListeners;

/**
 * Options for one request, where only styleId is required. requestCode starts at -1 and skipDialog
 * at false. The page, the listeners and dialogInfo stay null until a caller sets them.
 */
public class LoginParams {
    public LoginPage loginPage;
    public int requestCode = -1;
    public boolean skipDialog = false;
    public int styleId;
    public LoginListeners.LocationProvider loginListener;
    public LoginListeners.ResultHandler registerListener;

    public LoginListeners.LocaleProvider codeListener;
    public LoginListeners.TextProvider verifyListener;

    public LoginListeners.CompleteListener cancelListener;
    public LoginListeners.ParamsProvider resultListener;
    public LoginListeners.InterceptListener backListener;

    public EnvironmentProvider dialogInfo;

    public LoginParams(@NonNull int styleId) {
        this.styleId = styleId;
    }
}
