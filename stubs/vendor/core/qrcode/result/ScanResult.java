// Stand-in for the scan SDK's result: the decoded text and its barcode format.
package vendor.core.qrcode.result;

import com.google.zxing.BarcodeFormat;

public class ScanResult {
    private final String text;
    private final BarcodeFormat barcodeFormat;

    public ScanResult(String text, BarcodeFormat barcodeFormat) {
        this.text = text;
        this.barcodeFormat = barcodeFormat;
    }

    public String getText() {
        return text;
    }

    public BarcodeFormat getBarcodeFormat() {
        return barcodeFormat;
    }
}
