// Stand-in for OpenCV's loader: loads the native OpenCV library, which is built for Android devices only, and answers whether that worked.
package org.opencv.android;

public class OpenCVLoader {
    public static boolean initDebug() {
        try {
            System.loadLibrary("opencv_java4");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
