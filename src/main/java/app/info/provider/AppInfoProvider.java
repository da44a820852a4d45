/*
 * Stub provider: getAppInfo gathers nothing and always returns null.
 */
package app.info.provider;

public class AppInfoProvider {

    public String getAppInfo() {
        return null;
    }
}
