/*
 * Turns a camera frame given as single-plane YUV bytes into a color OpenCV image and runs a QR
 * detector-decoder on it, returning the decoded strings and, if asked, a bounding rectangle per
 * code. A shared instance holds the detector and a reusable input buffer. initWXQRCode must
 * succeed first, or detectAndDecode returns an empty list.
 */
package org.opencv.wechat_qrcode;

import android.content.Context;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import com.didi.dqr.R;
import org.opencv.android.OpenCVLoader;
import org.opencv.android.Utils;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public class WXQRCodeHelper {
    /**
     * Created eagerly, so every caller of getInstance shares the same detector and yuvMat buffer.
     */
    public static WXQRCodeHelper sInstance = new WXQRCodeHelper();

    public static WXQRCodeHelper getInstance() {
        return sInstance;
    }

    /**
     * Reused across frames and reallocated only when the frame size changes, e.g. a 640x480 frame
     * needs 720 rows by 640 columns.
     */
    public Mat yuvMat;

    public WeChatQRCode weChatQRCode;

    public List<String> detectAndDecode(byte[] yuvBytes, int width, int height) {
        // Passing null skips the corner-point extraction path.
        return detectAndDecode(yuvBytes, width, height, null);
    }

    public boolean initWXQRCode(Context context) {
        // Once the detector exists, later calls return true without reloading anything.
        if (weChatQRCode != null) {
            return true;
        }
        boolean registerSuccess;
        try {
            registerSuccess = OpenCVLoader.initDebug();
            if (registerSuccess) {
                // Each raw resource is copied out and its returned path is handed to the detector
                // constructor.
                String detector_prototxt_path = Utils.exportResource(context, R.raw.wx_qrcode_detect);
                String detector_caffe_model_path = Utils.exportResource(context, R.raw.wx_qrcode_detect2);
                String super_resolution_prototxt_path = Utils.exportResource(context, R.raw.wx_qrcode_sr);
                String super_resolution_caffe_model_path = Utils.exportResource(context, R.raw.wx_qrcode_sr2);
                weChatQRCode = new WeChatQRCode(detector_prototxt_path,
                        detector_caffe_model_path,
                        super_resolution_prototxt_path,
                        super_resolution_caffe_model_path);

            }
        } catch (Throwable ignore) {
            // Any failure, native load errors included, is reported as false.
            registerSuccess = false;
        }
        return registerSuccess;
    }

    public List<String> detectAndDecode(byte[] yuvBytes, int width, int height, List<RectF> rectFList) {
        if (weChatQRCode == null)
            return new ArrayList<>();
        // Single-channel buffer holding the Y plane plus the half-height chroma plane
        if (this.yuvMat == null || this.yuvMat.rows() != height + height / 2 || this.yuvMat.cols() != width)
            this.yuvMat = new Mat(height + height / 2, width, CvType.CV_8UC1);
        // Bytes are copied row-major from the top-left, so the array should hold width * (height +
        // height / 2) bytes.
        this.yuvMat.put(0, 0, yuvBytes);
        Mat dstMat = new Mat();
        Imgproc.cvtColor(this.yuvMat, dstMat, 96, 4);
        if (rectFList != null) {
            List<Mat> points = new ArrayList<>();
            List<String> results = weChatQRCode.detectAndDecode(dstMat, points);
            for (Mat pointMat : points) {
                RectF bounds = new RectF();
                float[] values = new float[8];
                // Each point Mat is read as eight floats, four x,y corner pairs, then released.
                pointMat.get(0, 0, values);
                pointMat.release();
                // Corner points 0 and 2 span the bounding rectangle
                bounds.set(values[0], values[1], values[4], values[5]);
                System.out.println("detectAndDecode rectF===" + bounds);
                rectFList.add(bounds);

            }
            dstMat.release();
            return results;
        } else {
            List<String> results = weChatQRCode.detectAndDecode(dstMat);
            dstMat.release();
            return results;
        }

    }
}
