// Stand-in for the APM/upgrade SDK: keeps its settings and providers; init marks it ready.
package lib.sdk.apm.config;

import android.content.Context;

public class ApmSdk {

    private static final ApmSdk INSTANCE = new ApmSdk();

    public String serverUrl;
    public String channel;
    public ApmCallbacks.TokenProvider tokenProvider;
    public ApmCallbacks.PassengerUidProvider passengerUidProvider;
    public ApmCallbacks.PhoneProvider phoneProvider;
    public ApmCallbacks.LanguageProvider languageProvider;
    public ApmCallbacks.UpgradeTextProvider upgradeTextProvider;
    public Context context;
    public boolean autoCheck;

    public static ApmSdk getInstance() {
        return INSTANCE;
    }

    public void setServerUrl(String url) {
        serverUrl = url;
    }

    public void setChannel(String value) {
        channel = value;
    }

    public void setTokenProvider(ApmCallbacks.TokenProvider provider) {
        tokenProvider = provider;
    }

    public void setPassengerUidProvider(ApmCallbacks.PassengerUidProvider provider) {
        passengerUidProvider = provider;
    }

    public void setPhoneProvider(ApmCallbacks.PhoneProvider provider) {
        phoneProvider = provider;
    }

    public void setLanguageProvider(ApmCallbacks.LanguageProvider provider) {
        languageProvider = provider;
    }

    public void setUpgradeTextProvider(ApmCallbacks.UpgradeTextProvider provider) {
        upgradeTextProvider = provider;
    }

    public void init(Context ctx, boolean autoCheckUpgrade) {
        context = ctx.getApplicationContext();
        autoCheck = autoCheckUpgrade;
    }
}
