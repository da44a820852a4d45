// Stand-in for the scan SDK's frame decoder: the native and OpenCV decoders where they load, else the Java barcode library.
package com.didi.zxing.barcodescanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.didi.dqr.DecodeHints;
import com.didi.dqr.NativeDecode;
import com.didi.dqr.NativeLoader;
import com.didi.dqr.multi.qrcode.QRCodeMultiReader;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import org.opencv.wechat_qrcode.WXQRCodeHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import vendor.core.qrcode.result.ScanResult;

final class FrameDecoder {

    private FrameDecoder() {
    }

    static ScanResult decode(Context context, Bitmap frame, Collection<BarcodeFormat> formats) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        if (formats.contains(BarcodeFormat.QR_CODE)) {
            byte[] yuv = toNv21(pixels, width, height);
            if (WXQRCodeHelper.getInstance().initWXQRCode(context)) {
                List<String> texts = WXQRCodeHelper.getInstance().detectAndDecode(yuv, width, height);
                if (!texts.isEmpty()) {
                    return new ScanResult(texts.get(0), BarcodeFormat.QR_CODE);
                }
            } else if (NativeLoader.load()) {
                NativeDecode decoder = new NativeDecode();
                String text = decoder.decode(width, height, yuv);
                decoder.destroy();
                if (!TextUtils.isEmpty(text)) {
                    return new ScanResult(text, BarcodeFormat.QR_CODE);
                }
            }
        }
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        DecodeHints hints = new DecodeHints();
        hints.hintMap.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        if (formats.contains(BarcodeFormat.QR_CODE)) {
            try {
                Result[] results = new QRCodeMultiReader().decodeMultiple(bitmap, hints);
                if (results.length > 0) {
                    return new ScanResult(results[0].getText(), results[0].getBarcodeFormat());
                }
            } catch (Exception noQrCode) {
                // no QR code in this frame: the other formats are looked for below
            }
        }
        try {
            List<BarcodeFormat> others = new ArrayList<>(formats);
            others.remove(BarcodeFormat.QR_CODE);
            if (!others.isEmpty()) {
                hints.hintMap.put(DecodeHintType.POSSIBLE_FORMATS, others);
                Result result = new MultiFormatReader().decode(bitmap, hints.hintMap);
                return new ScanResult(result.getText(), result.getBarcodeFormat());
            }
        } catch (Exception notFound) {
            // nothing readable in this frame
        }
        return null;
    }

    /** Luminance plane followed by neutral chroma, as the camera delivers it. */
    private static byte[] toNv21(int[] argb, int width, int height) {
        byte[] yuv = new byte[width * height + width * height / 2];
        for (int i = 0; i < argb.length; i++) {
            int c = argb[i];
            yuv[i] = (byte) ((((c >> 16) & 0xff) * 77 + ((c >> 8) & 0xff) * 150 + (c & 0xff) * 29) >> 8);
        }
        java.util.Arrays.fill(yuv, width * height, yuv.length, (byte) 128);
        return yuv;
    }
}
