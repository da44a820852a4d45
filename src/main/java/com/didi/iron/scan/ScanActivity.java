/*
 * Barcode scanning screen that limits decoding to QR, EAN-13 and Code 128, and wires a back button
 * and a flashlight toggle. It takes the auto-light setting from a remote config toggle. Each
 * decoded text goes through handleResult: empty text, or text equal to the previous result, is
 * ignored; otherwise ScanHelper decides. If ScanHelper handles the text the screen closes; if not,
 * lastResult is cleared and scanning restarts.
 */
package com.didi.iron.scan;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import app.sdk.apollo.ApolloConfigs;
import app.sdk.apollo.ApolloNamespace;
import app.scan.ScanHelper;
import vendor.core.qrcode.result.ScanResult;

import com.google.zxing.BarcodeFormat;
import com.didi.iron.R;
import com.didi.zxing.barcodescanner.DecoratedBarcodeView;
import com.didi.zxing.scan.BaseQrCodeScanActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 二维码扫描页面
 */
public class ScanActivity extends BaseQrCodeScanActivity {

    /**
     * Double-brace initialization makes an anonymous ArrayList subclass; the list is public,
     * static and mutable, so any change affects every scan screen.
     */
    public static ArrayList<BarcodeFormat> decodeFormats = new ArrayList<BarcodeFormat>() {{
        add(BarcodeFormat.QR_CODE);
        add(BarcodeFormat.EAN_13);
        add(BarcodeFormat.CODE_128);
    }};

    /**
     * Text of the last accepted scan, used to drop repeated callbacks for the same code; it is
     * reset to null after each handled or rejected result, so the same code can then be accepted
     * again.
     */
    public String lastResult = "";
    public ImageView flashLightView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_code_scan;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.qr_code_title_bar_middle_tv)).setText(R.string.scan);
        flashLightView = findViewById(R.id.qr_code_iv_flash_light);

        findViewById(R.id.qr_code_title_bar_left_img).setOnClickListener(view -> finish());
        flashLightView.setOnClickListener(v -> toggleFlashLight());
    }

    @Override
    public void onFlashLightChanged(boolean isToggle) {
        if (isToggle) {
            flashLightView.setImageResource(R.drawable.qr_code_flashlight_on_icon_selector);
        } else {
            flashLightView.setImageResource(R.drawable.qr_code_flashlight_icon_selector);
        }
    }

    @Override
    public boolean isAutoLightEnabled() {
        // When the toggle lookup returns null, the base class's default decides; otherwise the
        // toggle's isAllowed does.
        ApolloNamespace namespace = ApolloConfigs.getToggle("home_scan_autolight", false);
        if (namespace != null) {
            return namespace.isAllowed();
        }
        return super.isAutoLightEnabled();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Looked up after super.onCreate; if the layout lacks this container, no format
        // restriction is applied.
        DecoratedBarcodeView barcodeScannerView = findViewById(R.id.bv_scanner_container);
        if (barcodeScannerView != null) {
            barcodeScannerView.getBarcodeView().setDecodeFormats(decodeFormats);
        }
    }

    @Override
    public void onScanResult(ScanResult scanResult) {
        handleResult(scanResult);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lastResult = null;
    }

    private void handleResult(final ScanResult scanResult) {
        String resultStr = scanResult.getText();
        if (TextUtils.isEmpty(resultStr)) {
            return;
        }
        // For example, the text "ABC" delivered twice in a row is handled only once, since the
        // second call matches lastResult.
        if (resultStr.equals(lastResult)) {
            return;
        }
        lastResult = resultStr;

        // The flag tells ScanHelper whether the code was a QR code; a false return means the text
        // was not handled, so scanning resumes.
        if (!ScanHelper.handleScanResult(this, resultStr, scanResult.getBarcodeFormat() == BarcodeFormat.QR_CODE)) {
            resetScan();
            return;
        }

        lastResult = null;
        finish();
    }

    /**
     * Clearing lastResult before the restart lets the same code be handled again on the next pass.
     */
    private void resetScan() {
        lastResult = null;
        captureManager.restartScan();
    }

    private void trackScan(final ScanResult scanResult, final String interact) {
        Map<String, Object> params = new HashMap<>();
        params.put("format", scanResult.getBarcodeFormat());
        params.put("source", interact);
    }

}
