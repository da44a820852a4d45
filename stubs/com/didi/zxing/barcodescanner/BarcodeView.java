// Stand-in for the scan SDK's camera preview: reads the stand-in camera's frames and decodes them until one holds a code.
package com.didi.zxing.barcodescanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.didi.zxing.camera.CameraStandIn;
import com.google.zxing.BarcodeFormat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import vendor.core.qrcode.result.ScanResult;

public class BarcodeView extends View {

    public interface Callback {
        void onResult(ScanResult result);
    }

    static final long FRAME_INTERVAL_MS = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Collection<BarcodeFormat> formats = new ArrayList<>(Arrays.asList(
            BarcodeFormat.QR_CODE, BarcodeFormat.EAN_13, BarcodeFormat.CODE_128));
    private Callback callback;
    private boolean previewing;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            if (!previewing || callback == null) {
                return;
            }
            Bitmap frame = CameraStandIn.nextFrame();
            ScanResult result = frame == null ? null : FrameDecoder.decode(getContext(), frame, formats);
            if (result != null) {
                Callback done = callback;
                callback = null;
                done.onResult(result);
            } else {
                handler.postDelayed(this, FRAME_INTERVAL_MS);
            }
        }
    };

    public BarcodeView(Context context) {
        super(context);
    }

    public void setDecodeFormats(Collection<BarcodeFormat> decodeFormats) {
        formats = new ArrayList<>(decodeFormats);
    }

    /** Decodes frames until one holds a code, then hands it to the callback once. */
    public void decodeSingle(Callback callback) {
        this.callback = callback;
        scheduleNextFrame();
    }

    public void resume() {
        previewing = true;
        if (callback != null) {
            scheduleNextFrame();
        }
    }

    /** The camera's next preview frame comes one frame interval later, in one stream of frames. */
    private void scheduleNextFrame() {
        handler.removeCallbacks(nextFrame);
        handler.postDelayed(nextFrame, FRAME_INTERVAL_MS);
    }

    public void pause() {
        previewing = false;
        handler.removeCallbacks(nextFrame);
    }

    public void setTorch(boolean on) {
        CameraStandIn.setTorch(on);
    }

    public boolean isTorchOn() {
        return CameraStandIn.isTorchOn();
    }
}
