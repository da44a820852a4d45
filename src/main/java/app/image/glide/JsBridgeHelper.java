/*
 * Handles a JavaScript bridge call by launching a scan on the UI thread and passing the scanned
 * text back to the page as JSON. The scan callback feeds sendResult, which builds the reply and
 * hands it to the JsCallback.
 */
package app.image.glide;

import android.app.Activity;
import android.text.TextUtils;

import sdk.app.hybrid.bridge.JsCallback;
import app.scan.ScanHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class JsBridgeHelper {

    public Activity activity;

    public JsBridgeHelper(Activity activity) {
        this.activity = activity;
    }

    public void execute(final JSONObject webViewBindData, final JsCallback jsCallback) {
        // runOnUiThread makes the scan start on the main thread even when the bridge calls execute
        // from another thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ScanHelper.startScan(activity, new ScanHelper.ScanResultCallback() {
                    @Override
                    public void onScanResult(String content) {
                        JsBridgeHelper.this.sendResult(content, jsCallback);
                    }
                });
            }
        });
    }

    private void sendResult(String content, JsCallback jsCallback) {
        try {
            Map<String, Object> resultMap = new HashMap<String, Object>();
            // The reply always carries err 0, and "ret" is added only for non-empty content, so a
            // null or empty scan result yields just {"err":0}.
            resultMap.put("err", 0);
            if (content != null && !TextUtils.isEmpty(content)) {
                resultMap.put("ret", content);
            }
            jsCallback.onCallBack(new JSONObject(resultMap));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
