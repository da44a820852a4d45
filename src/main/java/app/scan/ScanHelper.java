/*
 * Starts the scanner screen, routes each scanned code and passes plain results back between
 * activities. A scanned code first meets a configurable substring blacklist, then the first
 * SPI-loaded ScanHandler whose pattern it contains; that handler may demand login or handle the
 * code through its route, and otherwise the code becomes the activity's OK result. setScanResult
 * writes and getScanResult reads the same extra, which startScan hands to its callback.
 */
package app.scan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.launcher.ActivityLauncher;
import app.login.LoginController;
import app.scan.handler.ScanHandler;

import app.sdk.apollo.ApolloConfigs;
import app.sdk.apollo.ApolloNamespace;
import foundation.spi.ServiceFactory;

import com.didi.iron.R;
import com.didi.iron.scan.ScanActivity;
import com.didi.sdk.util.ToastHelper;

/**
 * Common bar code and qr code scanner related functionalities:
 * - start the scan
 * - handle the scan result
 * - provide callback mechanism
 * - blacklist
 */
public class ScanHelper {

    /**
     * Extra key shared by setScanResult and getScanResult.
     */
    public static final String KEY_RESULT_TEXT = "resultText";

    public interface ScanResultCallback {
        void onScanResult(String result);
    }

    /**
     * 搜索可以处理二维码或条形码扫面结果的handler
     * @param code 二维码或条形码结果
     * @return 处理的handler
     */
    public static ScanHandler findHandler(String code) {
        // Handlers are tried in load order and the first match wins, so an earlier handler with a
        // broader pattern shadows later ones; handlers with null or empty pattern arrays never
        // match, and a null code throws at contains.
        for (ScanHandler handler : ServiceFactory.load(ScanHandler.class)) {
            String[] patterns = handler.getPatterns();
            if (patterns != null && patterns.length > 0) {
                for (String pattern : patterns) {
                    if (code.contains(pattern)) {
                        return handler;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 处理扫描结果
     * - 判断结果是否在黑名单
     * - 搜索可处理结果的handler
     * - 如果没有handler处理，直接设置为扫描结果
     * @param activity 当前activity context
     * @param code 扫描的结果，除二维码或条形码的扫描有进行黑名单检查，其他没有检查
     * @param fromScan 是否是扫描的结果，扫描的结果才执行以上步骤
     * @return 是否处理了该结果
     */
    public static boolean handleScanResult(Activity activity, String code, boolean fromScan) {

        // 黑名单
        if (fromScan) {
            // The only path that returns false; a toast is shown and no result is set.
            if (isBlacklisted(code)) {
                ToastHelper.showShortInfo(activity, R.string.qr_code_not_support);
                return false;
            }
        }

        // 查找处理扫描结果的handler
        ScanHandler handler = fromScan ? findHandler(code) : null;
        // handler is always null for input not from a scan, so that input goes straight to
        // setScanResult below.
        if (handler != null) {
            // Starts login and returns true without handling the code or setting a result.
            if (handler.requiresLogin() && !LoginController.getInstance().isLoggedIn()) {
                // 如果该handler需要登录态且未登录，则拉起登录路由并提示登录
                ToastHelper.showShortInfo(activity, R.string.qr_code_login_need_tips);
                LoginController.getInstance().login(activity, null);
            } else if (!TextUtils.isEmpty(handler.getRoute())) {
                // The handler deals with the code itself; no result is set here.
                handler.handle(activity, code);
            } else {
                // A matched handler with an empty route is treated like no match.
                setScanResult(activity, code);
                return true;
            }
        } else {
            setScanResult(activity, code);
            return true;
        }

        return true;
    }

    public static boolean isBlacklisted(String code) {

        // The blacklist is the "blacklist" entry of the wb_scan_blacklist toggle's config, as
        // comma-separated substrings; a missing toggle or empty entry blocks nothing.
        ApolloNamespace business =
                ApolloConfigs.getToggle("wb_scan_blacklist", false);
        String blockList = "";
        if (business != null) {
            blockList = business.getConfig().getString("blacklist", "");
        }

        if (TextUtils.isEmpty(blockList)) {
            return false;
        }
        String[] blockArray = blockList.split(",");
        if (blockArray != null && blockArray.length > 0) {
            for (String s : blockArray) {
                if (code.contains(s)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String getScanResult(int resultCode, Intent data) {
        // Returns null for a result other than OK, a null intent or an intent without extras.
        if (resultCode == Activity.RESULT_OK && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                return bundle.getString(KEY_RESULT_TEXT);
            }
        }

        return null;
    }

    public static void setScanResult(Activity activity, String text) {
        Intent result = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_RESULT_TEXT, text);
        result.putExtras(bundle);
        // Only records the result; it reaches the caller once the activity finishes.
        activity.setResult(Activity.RESULT_OK, result);
    }

    public static void startScan(Activity activity, ScanResultCallback callback) {
        Intent intent = new Intent(activity, ScanActivity.class);
        // Runs when the scanner returns; the callback is skipped for null or empty text and when
        // it is null.
        ActivityLauncher.of(activity).startForResult(intent, (resultCode, data) -> {
            String result = getScanResult(resultCode, data);
            if (!TextUtils.isEmpty(result) & callback != null) {
                callback.onScanResult(result);
            }
        });
    }
}
