// Stand-in for the camera device: its preview frames are the picture the run shows it (show(), or the file named by the system property iron.camera.frame), its torch a flag.
package com.didi.zxing.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class CameraStandIn {
    private static volatile Bitmap frame;
    private static volatile boolean torch;

    private CameraStandIn() {
    }

    /** Puts a picture in front of the camera; null takes it away. */
    public static void show(Bitmap picture) {
        frame = picture;
    }

    /** The current preview frame, or null when the camera sees nothing. */
    public static Bitmap nextFrame() {
        Bitmap current = frame;
        if (current == null) {
            String path = System.getProperty("iron.camera.frame");
            if (path != null) {
                current = BitmapFactory.decodeFile(path);
            }
        }
        return current;
    }

    public static void setTorch(boolean on) {
        torch = on;
    }

    public static boolean isTorchOn() {
        return torch;
    }
}
