// Stand-in for the scan SDK's capture manager: runs the preview with the activity and hands each decoded code to it.
package com.didi.zxing.scan;

import com.didi.zxing.barcodescanner.BarcodeView;

public class CaptureManager {

    private final BaseQrCodeScanActivity activity;
    private final BarcodeView barcodeView;

    CaptureManager(BaseQrCodeScanActivity activity, BarcodeView barcodeView) {
        this.activity = activity;
        this.barcodeView = barcodeView;
    }

    void onResume() {
        barcodeView.resume();
        if (activity.isAutoLightEnabled() && !barcodeView.isTorchOn()) {
            activity.toggleFlashLight();
        }
    }

    void onPause() {
        barcodeView.pause();
    }

    /** Looks for the next code. */
    public void restartScan() {
        barcodeView.decodeSingle(activity::onScanResult);
    }

    boolean toggleFlashLight() {
        barcodeView.setTorch(!barcodeView.isTorchOn());
        return barcodeView.isTorchOn();
    }
}
