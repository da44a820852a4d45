// Stand-in for the maker's location SDK: why no fix came.
package com.didichuxing.bigdata.dp.locsdk;

public class ErrInfo {

    /** The app may not read the location. */
    public static final int ERROR_NO_PERMISSION = 101;
    /** No location provider is enabled. */
    public static final int ERROR_NO_PROVIDER = 102;

    private final int errNo;
    private final String errMessage;

    public ErrInfo(int errNo, String errMessage) {
        this.errNo = errNo;
        this.errMessage = errMessage;
    }

    public int getErrNo() {
        return errNo;
    }

    public String getErrMessage() {
        return errMessage;
    }
}
