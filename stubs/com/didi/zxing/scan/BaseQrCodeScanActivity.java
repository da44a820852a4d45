// Stand-in for the scan SDK's scan screen base: shows the subclass's layout, runs its scanner view and reports codes and torch changes.
package com.didi.zxing.scan;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.didi.zxing.barcodescanner.DecoratedBarcodeView;

import vendor.core.qrcode.result.ScanResult;

public abstract class BaseQrCodeScanActivity extends FragmentActivity {

    public CaptureManager captureManager;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void onFlashLightChanged(boolean isToggle);

    public abstract void onScanResult(ScanResult scanResult);

    /** Whether the torch goes on by itself when scanning starts. */
    public boolean isAutoLightEnabled() {
        return false;
    }

    public void toggleFlashLight() {
        onFlashLightChanged(captureManager.toggleFlashLight());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        DecoratedBarcodeView scanner = find(findViewById(android.R.id.content));
        captureManager = new CaptureManager(this, scanner.getBarcodeView());
        initView();
        captureManager.restartScan();
    }

    private static DecoratedBarcodeView find(View view) {
        if (view instanceof DecoratedBarcodeView) {
            return (DecoratedBarcodeView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DecoratedBarcodeView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        captureManager.onPause();
    }
}
