// Stand-in for OpenCV contrib's WeChat QR detector: usable only where the native library and its models loaded, which OpenCVLoader reports.
package org.opencv.wechat_qrcode;

import org.opencv.core.Mat;

import java.util.List;

public class WeChatQRCode {
    public WeChatQRCode(String detectorPrototxt, String detectorModel, String srPrototxt, String srModel) {
        throw new UnsatisfiedLinkError("OpenCV native library not loaded");
    }

    public List<String> detectAndDecode(Mat img, List<Mat> points) {
        throw new UnsatisfiedLinkError("OpenCV native library not loaded");
    }

    public List<String> detectAndDecode(Mat img) {
        throw new UnsatisfiedLinkError("OpenCV native library not loaded");
    }
}
