// Stand-in for OpenCV's native matrix: usable only where the native library loaded, which OpenCVLoader reports.
package org.opencv.core;

public class Mat {
    /**
     * Throws even once the library loaded, unlike OpenCV, where this makes a native matrix.
     */
    public Mat() {
        throw new UnsatisfiedLinkError("OpenCV native library not loaded");
    }

    public Mat(int rows, int cols, int type) {
        this();
    }

    public int put(int row, int col, byte[] data) {
        throw new UnsatisfiedLinkError("OpenCV native library not loaded");
    }

    public int get(int row, int col, float[] data) {
        throw new UnsatisfiedLinkError("OpenCV native library not loaded");
    }

    public int rows() {
        throw new UnsatisfiedLinkError("OpenCV native library not loaded");
    }

    public int cols() {
        throw new UnsatisfiedLinkError("OpenCV native library not loaded");
    }

    public void release() {
        throw new UnsatisfiedLinkError("OpenCV native library not loaded");
    }
}
