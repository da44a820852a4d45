// Stand-in for the push SDK's tunnel check: the SDK's connection and the vendor channels are supported.
package app.sdk.push.core.util;

import app.sdk.push.core.meta.MessageInfoReaders;

import com.didi.sdk.push.manager.DPushType;

public final class TunnelUtils {

    private TunnelUtils() {
    }

    public static boolean isSupported(String tunnel) {
        return MessageInfoReaders.VENDOR_TUNNEL.equals(tunnel) || DPushType.TENCENT_PUSH.getName().equals(tunnel);
    }
}
