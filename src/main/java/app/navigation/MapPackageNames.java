/*
 * Package names that MapAppUtil checks and NavigationDialog matches to choose which map rows to
 * show.
 */
package app.navigation;

public class MapPackageNames {
    public static final String BAIDU_MAP = "com.baidu.BaiduMap";
    /**
     * 高德地图
     */
    public static final String AMAP = "com.autonavi.minimap";
    /**
     * 腾讯地图
     */
    public static final String TENCENT_MAP = "com.tencent.map";
}
