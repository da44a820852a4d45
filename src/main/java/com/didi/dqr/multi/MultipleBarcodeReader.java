package com.didi.dqr.multi;

import com.didi.dqr.DecodeHints;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;

/**
 * A reader that finds every code in one image.
 */
public interface MultipleBarcodeReader {

    Result[] decodeMultiple(BinaryBitmap image) throws NotFoundException;

    Result[] decodeMultiple(BinaryBitmap image, DecodeHints hints) throws NotFoundException;
}
