package app.launcher;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.framework.lib.common.bridge.ActivityResultBridge;

/**
 * Starts an activity for a result and hands the result to a lambda, through the inline fragment
 * of {@link ActivityResultBridge}. Each start takes the next request code.
 */
public class ActivityLauncher {

    public interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }

    public static int sNextRequestCode = 0x2000;

    public final ActivityResultBridge mBridge;

    private ActivityLauncher(ActivityResultBridge bridge) {
        mBridge = bridge;
    }

    public static ActivityLauncher of(Activity activity) {
        return new ActivityLauncher(ActivityResultBridge.of((FragmentActivity) activity));
    }

    public void startForResult(Intent intent, Callback callback) {
        int requestCode = sNextRequestCode++ & 0xffff;
        mBridge.startActivityForResult(intent, requestCode,
                (code, resultCode, data) -> callback.onActivityResult(resultCode, data));
    }
}
