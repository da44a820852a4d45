/*
 * Wraps a native decoder whose handle is created with each instance and freed by destroy or
 * finalize. A static helper parses raw QR codeword bytes in Java.
 */
package com.didi.dqr;

import com.didi.dqr.qrcode.decoder.DecodedBitStreamParser;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.decoder.Version;

public class NativeDecode {

    static {
        // load the native library
        NativeLoader.load();
    }

    public long mNativeDecode = create();

    /**
     * Parses the bytes for the given version number at the level decoded from bit pattern 1; any
     * Throwable is printed and yields an empty string.
     */
    public static String decode(byte[] data, int versionNumber) {
        try {
            return DecodedBitStreamParser.decode(data, Version.getVersionForNumber(versionNumber),
                    ErrorCorrectionLevel.forBits(1), null).getText();
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Zeroing the handle after freeing it makes later calls, including the one from finalize, do
     * nothing.
     */
    public synchronized void destroy() {
        if (mNativeDecode != 0) {
            destroy(mNativeDecode);
            mNativeDecode = 0;
        }
    }

    public static native void destroy(long nativeDecode);

    @Override
    public void finalize() {
        destroy();
    }

    private native long create();

    public native String decode(int width, int height, byte[] pixels);

}
