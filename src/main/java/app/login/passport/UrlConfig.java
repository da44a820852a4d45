/*
 * Holds the login host for each environment (QA, pre-release, online) and the bank real-name page
 * URLs as mutable public statics, shared across the whole process.
 */
package app.login.passport;

/**
 * Url配置文件
 */
public class UrlConfig {

    //qa环境
    public static String qaHost = "http://login-qa.example";
    //pre环境
    public static String preHost = "https://login-pre.example";
    //线上环境
    public static String onlineHost = "https://login.example";

    //银行实名页面
    public static String bankRealnameUrl = "https://pages.example/general/pages/auth-bank-realname/index.html";
    public static String bankRealnameTestUrl = "http://pages-test.example/pages/auth-bank-realname/index.html";

    /**
     * Overwrites the value for every later reader, with no check, so null or a malformed host is
     * stored as given.
     */
    public static void setQaHost(String qaHost_) {
        qaHost = qaHost_;
    }

    public static void setPreHost(String preHost_) {
        preHost = preHost_;
    }

    public static void setOnlineHost(String onlineHost_) {
        onlineHost = onlineHost_;
    }
}
