// Stand-in for the Omega analytics SDK's callback types.
package com.didichuxing.omega.sdk.common;

public class OmegaCallback {

    public interface PrintLogListener {
        void printLog(int level, String message, Throwable throwable);
    }
}
