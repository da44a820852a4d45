/*
 * Route path constants for the scan result pages.
 */
package app.scan.paths;

public class ScanPaths {
    // 二维码或条形码扫描的结果页
    public static final String SCAN_PATH = "/scan";
    // 可直接设置result到intent里面的结果页
    public static final String SCAN_RESULT_PLAIN_PATH = "/scan/plain_result";
}
