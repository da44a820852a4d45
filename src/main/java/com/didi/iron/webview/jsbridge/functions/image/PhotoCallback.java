package com.didi.iron.webview.jsbridge.functions.image;

/**
 * Receives the picture of {@link PicUploadActivity} as base64 JPEG.
 */
public interface PhotoCallback {
    void onImageResult(String compressedImage);
}
