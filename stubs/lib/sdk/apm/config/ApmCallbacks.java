// Stand-in for the APM/upgrade SDK's provider types.
package lib.sdk.apm.config;

public class ApmCallbacks {

    public interface TokenProvider {
        String getDidiToken();
    }

    public interface PassengerUidProvider {
        String getDidiPassengerUid();
    }

    public interface PhoneProvider {
        String getPhone();
    }

    public interface LanguageProvider {
        String getLanguage();
    }

    public interface UpgradeTextProvider {
        String getUpdateTitle();

        String getUpdateConfirmText();

        String getUpdateCancelText();

        int getIconRes();
    }
}
