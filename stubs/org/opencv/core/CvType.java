// Stand-in for OpenCV's matrix element types.
package org.opencv.core;

public final class CvType {
    public static final int CV_8UC1 = 0;
}
