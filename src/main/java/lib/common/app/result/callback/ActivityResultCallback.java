package lib.common.app.result.callback;

import android.content.Intent;

/**
 * Receives the result of an activity started through the inline fragment.
 */
public interface ActivityResultCallback {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
