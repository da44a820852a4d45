/*
 * Reads device, package and network facts through static methods that share one context stored by
 * init. Brand and model come from Build and need no context, and getServiceProvider and
 * getVersionName(Context) use the context passed in. The other methods read the stored context,
 * and most of them catch platform exceptions and return "", 0 or "NONE" instead.
 */
package com.didi.sdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Device and package facts read once the application context is handed in by {@link #init}.
 * Values the platform refuses (no permission, no hardware) come back empty.
 */
public class SystemUtil {

    private static Context appContext;

    public static void init(Context context) {
        // Keeps the application context, so the static field does not hold an activity; a context
        // whose application context is null is kept as it is.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /** The channel the package was built for: meta-data "CHANNEL" of the application, else empty. */
    public static String getChannelId() {
        // String.valueOf turns a channel declared as a number into its decimal text; a missing
        // package, a missing key or a call before init all end in "".
        try {
            ApplicationInfo info = appContext.getPackageManager()
                    .getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
                return String.valueOf(info.metaData.get("CHANNEL"));
            }
        } catch (Exception e) {
            // no channel
        }
        return "";
    }

    public static String getVersionName() {
        // Before init, the null context makes the lookup fail inside packageInfo, which then gives
        // "".
        return getVersionName(appContext);
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo(appContext);
        return info == null ? 0 : info.versionCode;
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getIMEI() {
        try {
            TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
            // When the platform refuses the identifier it throws a SecurityException, which the
            // catch turns into "".
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidID() {
        // This call sits outside any try, so init must have run before it.
        String id = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The "Serial" line of /proc/cpuinfo. */
    public static String getCPUSerialno() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.startsWith("Serial")) {
                    // Takes the text after the first colon; a "Serial" line with no colon comes
                    // back whole, because indexOf gives -1 and the substring then starts at 0.
                    return line.substring(line.indexOf(':') + 1).trim();
                }
            }
        } catch (Exception e) {
            // not readable
        }
        return "";
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getMacSerialno() {
        try {
            WifiManager wifi = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
            String mac = wifi.getConnectionInfo().getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }

    /** "WIFI", "2G", "3G", "4G", "5G", "UNKNOWN", or "NONE" without a connection. */
    @SuppressLint("MissingPermission")
    public static String getNetworkType() {
        try {
            ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            // No active network, or one that is not yet connected, counts as "NONE".
            if (info == null || !info.isConnected()) {
                return "NONE";
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return "WIFI";
            }
            // Only the listed mobile subtypes are named; others, such as HSUPA, and connections
            // other than Wi-Fi without a listed subtype give "UNKNOWN".
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    return "2G";
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    return "3G";
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4G";
                case TelephonyManager.NETWORK_TYPE_NR:
                    return "5G";
                default:
                    return "UNKNOWN";
            }
        } catch (Exception e) {
            // Any failure, such as a missing permission, is also reported as "NONE", the same as
            // having no connection.
            return "NONE";
        }
    }

    /** The SIM operator's name, empty without a SIM. */
    public static String getServiceProvider(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String name = tm.getSimOperatorName();
            // isEmpty treats null and "" alike, so both come back as "".
            return TextUtils.isEmpty(name) ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Null on any failure; the callers turn it into "" or version code 0.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
