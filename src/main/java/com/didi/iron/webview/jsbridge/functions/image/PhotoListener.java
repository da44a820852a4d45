package com.didi.iron.webview.jsbridge.functions.image;

/**
 * Receives every outcome of {@link PicUploadActivity}: the picture with its source type, a picture
 * that could not be read, an error, or a cancel.
 */
public interface PhotoListener {
    void onImageResult(String compressedImage);

    void onFailure();

    void onError();

    void onImageTypeResult(String compressedImage, String type);

    void onCancel();
}
