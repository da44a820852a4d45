// Stand-in for OpenCV's image processing: usable only where the native library loaded, which OpenCVLoader reports.
package org.opencv.imgproc;

import org.opencv.core.Mat;

public class Imgproc {
    public static void cvtColor(Mat src, Mat dst, int code, int dstCn) {
        throw new UnsatisfiedLinkError("OpenCV native library not loaded");
    }
}
