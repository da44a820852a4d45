package app.share.platform;

/**
 * The WeChat open platform app id that WeChat shares are sent under; set at app start.
 */
public final class WeChatShareConfig {
    public static String appId = "";

    private WeChatShareConfig() {
    }
}
