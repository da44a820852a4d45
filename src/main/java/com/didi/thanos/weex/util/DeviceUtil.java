package com.didi.thanos.weex.util;

/**
 * Device helpers of the dynamic pages; its class object serves as the lock for device lookups.
 */
public class DeviceUtil {
}
