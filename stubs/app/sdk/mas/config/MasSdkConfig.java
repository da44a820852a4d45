// Stand-in for the MAS quality SDK's settings: keeps the host and the getters it is given.
package app.sdk.mas.config;

import app.sdk.mas.common.MasLog;

public class MasSdkConfig {

    public interface StringGetter {
        String get();
    }

    public interface IntGetter {
        int get();
    }

    public static String uploadHost;
    public static StringGetter channelGetter;
    public static StringGetter uidGetter;
    public static StringGetter phoneGetter;
    public static IntGetter cityIdGetter;
    public static StringGetter uiCidGetter;
    public static MasLog.PrintLogListener printLogListener;

    public static void setUploadHost(String host) {
        uploadHost = host;
    }

    public static void setGetChannel(StringGetter getter) {
        channelGetter = getter;
    }

    public static void setGetUid(StringGetter getter) {
        uidGetter = getter;
    }

    public static void setGetPhone(StringGetter getter) {
        phoneGetter = getter;
    }

    public static void setGetCityId(IntGetter getter) {
        cityIdGetter = getter;
    }

    public static void setGetUiCid(StringGetter getter) {
        uiCidGetter = getter;
    }

    public static void setPrintLogListener(MasLog.PrintLogListener listener) {
        printLogListener = listener;
    }
}
