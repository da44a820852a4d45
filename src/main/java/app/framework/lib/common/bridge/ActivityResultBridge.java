/*
 * Looks up or adds the tagged InlineFragment on an activity's fragment manager and wraps it. The
 * start and permission calls hand their request code and callback straight to that fragment, so of
 * must be called before either one.
 */
package app.framework.lib.common.bridge;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.didi.iron.foundation.inlineactivityresult.InlineFragment;

import lib.common.app.result.callback.ActivityResultCallback;
import lib.common.app.result.callback.PermissionResultCallback;

/**
 * Attaches one headless {@link InlineFragment} to an activity and routes activity results and
 * permission results to callbacks instead of the activity's own overrides.
 */
public class ActivityResultBridge {

    public static final String TAG = "inline_activity_result";

    public final InlineFragment mFragment;

    private ActivityResultBridge(InlineFragment fragment) {
        mFragment = fragment;
    }

    public static ActivityResultBridge of(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        // Looking up by TAG lets repeated of calls on one activity share a single fragment instead
        // of adding another each time.
        InlineFragment fragment = (InlineFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = InlineFragment.newInstance();
            // Committing now attaches the fragment before of returns, so a request can go through
            // it immediately. Allowing state loss lets the add proceed even after the activity has
            // saved its state.
            manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return new ActivityResultBridge(fragment);
    }

    public void startActivityForResult(Intent intent, int requestCode, ActivityResultCallback callback) {
        mFragment.startActivityWithCallback(intent, requestCode, callback);
    }

    public void requestPermissions(String[] permissions, int requestCode, PermissionResultCallback callback) {
        mFragment.requestPermissionsWithCallback(permissions, requestCode, callback);
    }
}
