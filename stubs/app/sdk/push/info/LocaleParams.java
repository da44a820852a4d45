// Stand-in for the push SDK's locale parameters read from the app's parameters provider.
package app.sdk.push.info;

public interface LocaleParams {
    String getLanguage();

    String getCountryCode();
}
