/*
 * Callback contract that receives an activity together with result data carried in an intent.
 */
package app.callback;

import android.app.Activity;
import android.content.Intent;

public interface ActivityResultListener {
    void onActivityResult(Activity activity, Intent data);
}
