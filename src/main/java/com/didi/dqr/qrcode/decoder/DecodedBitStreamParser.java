package com.didi.dqr.qrcode.decoder;

import com.google.zxing.DecodeHintType;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.decoder.Version;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Turns the data codewords of a QR code into its text, through the barcode library's own
 * bit-stream parser, which the library keeps to its package.
 */
public final class DecodedBitStreamParser {

    public static Method sDecode;

    public static DecoderResult decode(byte[] bytes, Version version, ErrorCorrectionLevel ecLevel,
            Map<DecodeHintType, ?> hints) throws Exception {
        if (sDecode == null) {
            Class<?> parser = Class.forName("com.google.zxing.qrcode.decoder.DecodedBitStreamParser");
            sDecode = parser.getDeclaredMethod("decode", byte[].class, Version.class, ErrorCorrectionLevel.class, Map.class);
            sDecode.setAccessible(true);
        }
        try {
            return (DecoderResult) sDecode.invoke(null, bytes, version, ecLevel, hints);
        } catch (InvocationTargetException e) {
            throw (Exception) e.getCause();
        }
    }
}
