/*
 * Static helpers for an Android app: URL encoding and query building, APK installation and
 * unknown-source checks, permission requests, foreground and top-activity checks, and lazily
 * cached package data. The package name, package info, version code and version name live in
 * volatile static fields. Each is filled once with double-checked locking on DeviceUtil.class, a
 * lock shared by all four. getVersionCode and getVersionName read through getPackageInfo, which in
 * turn needs getPackageName, so one call can fill several caches. Foreground detection compares
 * the class name of the running task's top activity with the app's package name.
 */
package app.common.util;

import android.app.Activity;
import android.app.ActivityManager;
import com.didi.iron.page.launch.LauncherActivity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.base.util.ActivityStack;
import sdk.core.push.log.Logger;
import app.security.codec.digest.DigestUtil;

import com.didi.iron.foundation.BaseApplication;
import com.didi.iron.page.launch.SplashActivity;
import com.didi.thanos.weex.util.DeviceUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class AppUtil {

    public static final String CHARSET_UTF8 = "UTF-8";

    /**
     * True for both http and https URLs; null or other schemes such as file or content give false.
     */
    public static boolean isHttpUrl(String url) {
        return URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url);
    }

    /**
     * Reverses the array in place and returns the same instance, not a copy. For {1,2,3} the loop
     * runs 3>>1 = 1 time and swaps index 0 with 2, leaving the middle byte alone and giving
     * {3,2,1}.
     */
    public static byte[] reverseBytes(byte[] value) {
        for (int i = 0; i < (value.length >> 1); i++) {
            byte byteTemp = value[i];
            value[i] = value[value.length - i - 1];
            value[value.length - i - 1] = byteTemp;
        }
        return value;
    }

    /**
     * On API 26 and later this asks the PackageManager whether this app may request installs.
     * Earlier versions read the global secure setting instead, and a missing setting leaves i at
     * 0, which counts as not allowed.
     */
    public static boolean canInstallUnknownApps(Context context) {
        boolean result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            result = context.getPackageManager().canRequestPackageInstalls();
        } else {
            int i = 0;
            try {
                i = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
            result = (i == 1);
        }
        return result;
    }

    public static void installApk(Context context, String apkFilePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);

        File apkFile = new File(apkFilePath);
        final Uri uri = FileUriHelper.getFileUri(context, apkFile);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * packageName may be a comma-separated list, as getInstalledPackageInfo splits it; true if any
     * listed package is installed.
     */
    public static boolean isPackageInstalled(String packageName) {
        if (StringUtils.isEmpty(packageName)) {
            return false;
        }
        return getInstalledPackageInfo(packageName) != null;
    }

    /**
     * Returns true only when the top activity's fully qualified class name starts with this app's
     * package name, so activities in another package do not count. If no top component can be
     * read, the result is false.
     */
    public static boolean isAppInForeground(Context context) {
        String packageName = context.getPackageName();
        String topActivityClassName = getTopActivityName(context);
        if (StringUtils.isEmpty(packageName)) {
            return false;
        }
        return !StringUtils.isEmpty(topActivityClassName) && topActivityClassName.startsWith(packageName);
    }

    // 系统应用或已更新的系统应用
    public static boolean isDebuggable(ApplicationInfo info) {
        // Tests the system and updated-system flags together, so true for either kind of app.
        return (info.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
    }

    /**
     * Launches SplashActivity only when ActivityStack reports the main activity is not running.
     * NEW_TASK lets a non-activity context start it, and SINGLE_TOP keeps an instance already on
     * top from being duplicated.
     */
    public static void startSplashIfNotRunning(Context context) {
        if (!ActivityStack.getInstance().isMainActivityRunning()) {
            Logger.e("SchemeDispatcherActivity", "MainActivity is not running, start it.");
            Intent intent = new Intent(context, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Returns "" for null or empty input and also when decoding throws, so callers never get null.
     */
    public static String urlDecode(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                return URLDecoder.decode(url, CHARSET_UTF8);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Same contract as urlDecode: null or empty input and encoding errors both give "".
     */
    public static String urlEncode(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                return URLEncoder.encode(url, CHARSET_UTF8);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Starts LauncherActivity with the MAIN/LAUNCHER pair, as a home-screen tap would.
     * RESET_TASK_IF_NEEDED brings an existing task forward rather than stacking a new copy.
     */
    public static void returnToLauncher(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClass(context, LauncherActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intent);
    }

    /**
     * Chooses the separator by checking for an existing '?'. For example, "a?x=1" plus "y=2" gives
     * "a?x=1&y=2", and "a" plus "y=2" gives "a?y=2". The query is appended unencoded, and url must
     * not be null.
     */
    public static String appendQuery(String url, String query) {
        if (url.contains("?")) {
            url += "&";
        } else {
            url += "?";
        }
        url += query;
        return url;
    }

    public static String buildPathUri(String base, String param) {
        Uri.Builder builder = Uri.parse(base).buildUpon();
        builder.appendPath(param);
        return builder.toString();
    }

    /**
     * The request code passed with every permission request, so onRequestPermissionsResult can
     * match it.
     */
    public static final int PERMISSION_REQUEST_CODE = 15;

    public static boolean requestPermission(Activity activity, String permission) {
        return requestPermissions(activity, permission);
    }

    /**
     * Returns true only if every permission is already granted, and then no dialog appears; an
     * empty list also gives true. Otherwise only the missing permissions are requested and false
     * is returned at once, with the user's answer arriving later in the activity's result
     * callback.
     */
    public static boolean requestPermissions(Activity activity, String... permissions) {
        List<String> requestPermissionsList = new ArrayList<>();
        boolean permissionsOk = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                requestPermissionsList.add(permission);
                permissionsOk = false;
            }
        }
        if (requestPermissionsList.size() > 0) {
            ActivityCompat.requestPermissions(activity, requestPermissionsList.toArray(new String[requestPermissionsList.size()]), PERMISSION_REQUEST_CODE);
        }
        return permissionsOk;
    }

    public static Spanned fromHtml(String htmlString) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // FROM_HTML_MODE_LEGACY keeps the spacing the older single-argument call produces, so
            // output looks the same on every version.
            return Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(htmlString);
        }
    }

    /**
     * Lazily filled caches, volatile so the unlocked first check sees values written inside the
     * synchronized block.
     */
    public static volatile String cachedPackageName;
    public static volatile String cachedVersionName;
    public static volatile int cachedVersionCode;
    public static volatile PackageInfo cachedPackageInfo;

    /**
     * 获取指定应用签名的摘要
     *
     * @param context 上下文
     * @param packageName 包名
     * @return 签名摘要
     */
    public static String getPackageSignature(Context context, String packageName) {
        // Digests the char-string form of the first signing signature only. Any exception,
        // including an uninstalled package, is printed and gives null.
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (packageInfo != null) {
                return DigestUtil.digest(packageInfo.signatures[0].toCharsString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取内存的大小 单位为MB
     *
     * @param context 上下文
     * @return 内存大小
     */
    public static int getMemoryClass(Context context) {
        return ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
    }

    /**
     * 获取堆栈信息
     *
     * @param e      e
     * @param caused 为false时添加"Caused by: "前缀
     * @return 字符信息
     */
    public static String stackTraceToString(Throwable e, boolean caused) {
        // Prints one exception's header and frames only; it does not walk the cause chain. A frame
        // reads like "\tat: a.B.m(B.java:12)".
        if (e == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(caused ? "" : "Caused by: ")
                .append(e.getClass().getName())
                .append(": ")
                .append(e.getLocalizedMessage())
                .append("\n");

        StackTraceElement[] elements = e.getStackTrace();
        if (elements != null && elements.length > 0) {
            for (StackTraceElement element : elements) {
                sb.append("\tat: ").append(element.getClassName()).append(".")
                        .append(element.getMethodName()).append("(")
                        .append(element.getFileName()).append(":")
                        .append(element.getLineNumber()).append(")").append("\n");
            }
        }

        return sb.toString();
    }

    public static PackageInfo getPackageInfo(Context context) {
        // If the lookup throws, the cache stays null and the next call tries again.
        if (cachedPackageInfo == null) {
            synchronized (DeviceUtil.class) {
                if (cachedPackageInfo == null) {
                    try {
                        cachedPackageInfo = context.getPackageManager().getPackageInfo(getPackageName(context),
                                PackageManager.GET_CONFIGURATIONS);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return cachedPackageInfo;
    }

    public static PackageInfo getInstalledPackageInfo(String packages) {
        if (StringUtils.isEmpty(packages)) {
            return null;
        }
        try {
            // Tries each comma-separated name in order and returns the info of the first one
            // installed. A NameNotFoundException moves on to the next name, and the result is null
            // when none is found.
            String[] packageNameList = packages.split(",");
            PackageManager manager = BaseApplication.getInstance().getPackageManager();
            if (packageNameList != null) {
                for (String packageName : packageNameList) {
                    try {
                        return manager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                    } catch (PackageManager.NameNotFoundException e) {
                        // continue next loop
                    }
                }
            }
        } catch (Exception e) {
            // ignore
        }
        return null;
    }

    public static String getPackageName(Context context) {
        // Cached from whichever context arrives first, and reused for every later context.
        if (TextUtils.isEmpty(cachedPackageName)) {
            synchronized (DeviceUtil.class) {
                if (TextUtils.isEmpty(cachedPackageName)) {
                    cachedPackageName = context.getPackageName();
                }
            }
        }
        return cachedPackageName;
    }


    public static String getString(@StringRes int resId) {
        return BaseApplication.getInstance().getString(resId);
    }

    public static String getFormattedString(@StringRes int resId, Object... formatArgs) {
        return BaseApplication.getInstance().getString(resId, formatArgs);
    }


    /**
     * 获取系统的android发行版的Build.VERSION
     *
     * @return build版本
     */
    public static String getOsRelease() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取当前手机系统版本号
     *
     * @return 系统版本号
     */
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getTopActivityName(Context context) {
        ComponentName componentName = getTopComponent(context);
        if (componentName != null) {
            return componentName.getClassName();
        }
        return null;
    }

    public static ComponentName getTopComponent(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the single most recent task is asked for, and its top activity is used; null when
        // no task is reported.
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        if (tasks != null && tasks.size() >= 1) {
            return tasks.get(0).topActivity;
        }
        return null;
    }

    /**
     * 获取versionCode
     */
    public static int getVersionCode(Context context) {
        // 0 marks "not yet cached". A missing package info caches 1, while a real versionCode of 0
        // leaves the cache empty, so the lookup repeats on every call.
        if (cachedVersionCode == 0) {
            synchronized (DeviceUtil.class) {
                if (cachedVersionCode == 0) {
                    PackageInfo packageInfo = getPackageInfo(context);
                    cachedVersionCode = packageInfo == null ? 1 : packageInfo.versionCode;
                }
            }
        }
        return cachedVersionCode;
    }

    /**
     * 获取versionName
     */
    public static String getVersionName(Context context) {
        // Falls back to "" when package info is missing, and an empty name stays uncached, so the
        // lookup is tried again.
        if (TextUtils.isEmpty(cachedVersionName)) {
            synchronized (DeviceUtil.class) {
                if (TextUtils.isEmpty(cachedVersionName)) {
                    PackageInfo packageInfo = getPackageInfo(context);
                    cachedVersionName = packageInfo == null ? "" : packageInfo.versionName;
                }
            }
        }
        return cachedVersionName;
    }

    /**
     * 跳转到手机权限设置界面
     *
     * @param context:上下文
     */
    public static void openUnknownSourcesSettings(Context context) {
        Intent intent = new Intent();
        // API 26 and later open the per-app "install unknown apps" screen; earlier versions open
        // the general security settings, where the global toggle lives.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        } else {
            intent.setAction(Settings.ACTION_SECURITY_SETTINGS);
        }
        // Starting an activity from a non-activity context needs NEW_TASK, so the flag is only
        // added when context is not an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
