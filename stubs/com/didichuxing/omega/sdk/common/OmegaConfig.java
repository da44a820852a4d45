// Stand-in for the Omega analytics SDK's configuration constants.
package com.didichuxing.omega.sdk.common;

public class OmegaConfig {

    public static final String SDK_VERSION = "stand-in-1.0";
}
