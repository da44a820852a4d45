package app.login.config;

import android.content.Context;

import com.didi.unifylogin.base.model.FragmentMessenger;

/**
 * Supplies the logo and the header texts of the login screens. This default supplies none, so the
 * screens fall back to their own resources; an app may set a subclass through LoginConfigImpl.
 */
public class LoginMessenger {
    public FragmentMessenger fragmentMessenger;
    public Context context;

    public void setFragmentMessenger(FragmentMessenger messenger) {
        this.fragmentMessenger = messenger;
    }

    public LoginMessenger bindContext(Context context) {
        this.context = context;
        return this;
    }

    public int getLogoResId(Context context) {
        return 0;
    }

    public String getPhoneTitle(Context context) {
        return null;
    }

    public String getPhoneSubTitle(Context context) {
        return null;
    }

    public String getNewTitle(Context context) {
        return null;
    }

    public String getNewSubTitle(Context context) {
        return null;
    }

    public String getOldTitle(Context context) {
        return null;
    }

    public String getOldSubTitle(Context context) {
        return null;
    }
}
