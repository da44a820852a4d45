package lib.foundation.common.permission.dispatch;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import lib.foundation.common.permission.PermissionTipsListener;

/**
 * Hands an activity's permission result on to its fragments, and takes the tips view down once
 * the answer is in.
 */
public class PermissionDispatcher {

    public static void dispatch(FragmentActivity activity, int requestCode, String[] permissions, int[] grantResults) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        if (activity instanceof PermissionTipsListener) {
            ((PermissionTipsListener) activity).hidePermissionTips();
        }
    }
}
