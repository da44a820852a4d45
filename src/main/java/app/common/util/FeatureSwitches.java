/*
 * Remote feature switches: each check asks ApolloConfigs for a namespace under a fixed key and
 * reports whether that namespace is enabled. The upgrade check passes if any key in
 * UPGRADE_WHITELIST_KEYS is enabled, and the bank-card scan check also requires an experiment
 * parameter. Nothing is cached in this class, so each call reads the namespace again.
 */
package app.common.util;

import app.sdk.apollo.ApolloConfigs;
import app.sdk.apollo.ApolloNamespace;

/**
 * 功能开关管理
 */
public class FeatureSwitches {

    /**
     * Keys read by isUpgradeWhitelistEnabled; enabling either one turns the upgrade switch on.
     */
    public static final String[] UPGRADE_WHITELIST_KEYS = {
        "app_upgrade_whitelist_step1",
        "app_upgrade_fullflood_step2"
    };

    /**
     * 检查应用升级开关是否开启（多个开关任一开启即可）
     */
    public static boolean isUpgradeWhitelistEnabled() {
        // Returns on the first enabled key, so later keys are not fetched; with both disabled, the
        // loop ends and gives false.
        for (String key : UPGRADE_WHITELIST_KEYS) {
            ApolloNamespace namespace = ApolloConfigs.getNamespace(key);
            if (namespace.isEnabled()) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * 检查网络统计功能是否开启
     */
    public static boolean isWbNetStatisticsEnabled() {
        ApolloNamespace namespace = ApolloConfigs.getNamespace("wb_net_statistics");
        return namespace.isEnabled();
    }
    
    /**
     * 检查网络响应消息格式化功能是否开启
     */
    public static boolean isFormatNetResponseMsgEnabled() {
        ApolloNamespace namespace = ApolloConfigs.getNamespace("format_net_response_msg");
        return namespace.isEnabled();
    }

    /**
     * 检查银行卡扫描功能是否开启
     */
    public static boolean isBankCardScanEnabled() {
        ApolloNamespace namespace = ApolloConfigs.getNamespace("bank_card_scan");
        // Both conditions must hold: the namespace is enabled and the experiment parameter aoe
        // equals 1. When aoe is absent, the default 0 makes the check false.
        return namespace.isEnabled() && (namespace.getExperiment().getParam("aoe", 0) == 1) ;
    }
    
    /**
     * 检查虚拟位置功能开关是否开启
     */
    public static boolean isWbMockLocationEnabled() {
        ApolloNamespace namespace = ApolloConfigs.getNamespace("wb_mock_location");
        return namespace.isEnabled();
    }
    
    /**
     * 检查前台服务功能是否开启
     */
    public static boolean isForegroundServiceEnabled() {
        ApolloNamespace namespace = ApolloConfigs.getNamespace("bk_ForegroundService");
        return namespace.isEnabled();
    }
    
    /**
     * 检查融合网页离线包功能是否开启
     */
    public static boolean isFusionOfflineEnabled() {
        ApolloNamespace namespace = ApolloConfigs.getNamespace("fusion_offline");
        return namespace.isEnabled();
    }
    
    /**
     * 检查HMS扫码功能是否开启
     */
    public static boolean isHmsScanEnabled() {
        ApolloNamespace namespace = ApolloConfigs.getNamespace("hms_scan");
        return namespace.isEnabled();
    }
    
    /**
     * 检查ANR提前初始化是否开启
     */
    public static boolean isAnrInitEarlyEnabled() {
        ApolloNamespace namespace = ApolloConfigs.getNamespace("anr_init_early");
        return namespace.isEnabled();
    }
    
    /**
     * 检查水印功能是否开启
     */
    public static boolean isWaterMarkerEnabled() {
        ApolloNamespace namespace = ApolloConfigs.getNamespace("bk_water_marker");
        return namespace.isEnabled();
    }
    
    /**
     * 检查WebView域名白名单是否开启
     */
    public static boolean isWebviewHostWhitelistEnabled() {
        ApolloNamespace namespace = ApolloConfigs.getNamespace("wb_webview_host_whitelist_v5");
        return namespace.isEnabled();
    }
}
