package app.iron;

/**
 * 应用构建信息常量
 * 
 * 包含构建相关的常量信息，包括版本号、构建时间、构建环境等。
 */
public final class BuildConfig {
    // Build configuration constants
    public static final boolean DEBUG = false;           // 调试模式标志
    public static final String APPLICATION_ID = "com.didi.iron";  // 应用包名
    public static final String BUILD_TYPE = "release";   // 构建类型
    public static final int VERSION_CODE = 9;            // 版本代码
    public static final String VERSION_NAME = "1.0.9";   // 版本名称
    public static final String BUILD_TIME = "2310091536"; // 构建时间
    public static final String BUILD_INFO = "dev_hegui 4a2175d 64打包"; // 构建信息
}
