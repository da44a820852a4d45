/*
 * Entry page URLs for the production, pre-release and daily environments.
 * IronPreferences.getH5Address picks between them: production outside debug builds, and daily as
 * the debug default.
 */
package app.common.util;

public class UrlConstants {
    public static final String URL_PROD = "https://static.am.company.example/cf-terminal/oil/iron-orange-home/view/index.html";
    public static final String URL_PRE = "https://static-pre.am.company.example/cf-terminal/oil/iron-orange-home/view/index.html";
    public static final String URL_DAILY = "https://static-daily.am.company.example/iron-orange-home/view/index.html";

    public static final String KEY_BUNDLE_URL = "key_bundle_url";
}
