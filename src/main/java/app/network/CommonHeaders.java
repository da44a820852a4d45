/*
 * Builds the common request header map: channel tag, device description, network type, current
 * time, location, city and, when a token exists, the login ticket. The channel and device strings
 * are computed once and cached in static fields, and the other values are read fresh on every
 * call.
 */
package app.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import foundation.net.NetworkUtils;

import app.location2.LbsLocator;
import app.login.LoginController;

import com.didi.iron.foundation.BaseApplication;
import com.didi.sdk.util.SystemUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * 通用请求头
 */
public class CommonHeaders {
    public static String channelId;
    public static String deviceInfo;

    public static Map<String, String> buildHeaders() {
        Map<String, String> headers = new HashMap<>();
        Context context = BaseApplication.getInstance();
        if (TextUtils.isEmpty(channelId)) {
            // Computed once per process; a later call sees it non-empty and reuses it.
            channelId =  SystemUtil.getChannelId() + "@driver_android_1.0.9";
        }
        if (TextUtils.isEmpty(deviceInfo)) {// 机型@系统版本@宽*高
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Model, OS release and screen size joined by @, e.g. model M on release 13 with a
            // 1080x2340 screen gives "M@13@1080*2340".
            deviceInfo = SystemUtil.getModel() + "@"
                    + android.os.Build.VERSION.RELEASE + "@"
                    + dm.widthPixels + "*" + dm.heightPixels;
        }
        headers.put("am-ttid", channelId);
        headers.put("am-dinfo", deviceInfo);
        headers.put("am-net", NetworkUtils.getNetworkType(context));
        headers.put("am-nq", NetworkUtils.getNetworkType(context));
        // Whole seconds since the epoch, e.g. 1700000000999 ms becomes 1700000000; epoch millis do
        // not depend on the GMT zone chosen.
        headers.put("am-t", String.valueOf(Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis()/1000));
        headers.put("am-loc", LbsLocator.getInstance().getLatitude() + "," + LbsLocator.getInstance().getLongitude());
        headers.put("am-cityId", String.valueOf(LbsLocator.getInstance().getCityId()));
        String ticket = LoginController.getInstance().getToken();
        // Without a token the ticket header is left out, not sent empty.
        if (ticket != null) {
            headers.put("ticket", ticket);
        }
        return headers;
    }
}
