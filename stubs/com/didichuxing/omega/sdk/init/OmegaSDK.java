// Stand-in for the Omega analytics SDK's entry class (named only as a logger key).
package com.didichuxing.omega.sdk.init;

public class OmegaSDK {
}
