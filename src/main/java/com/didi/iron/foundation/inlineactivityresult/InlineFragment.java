/*
 * Fragment that turns startActivityForResult and permission requests into per-call callbacks. A
 * caller registers a callback under a request code, and the fragment issues the platform request.
 * The matching result method looks up the callback by that code, removes it and invokes it. The
 * two SparseArray maps are the only state linking each request to its result.
 */
package com.didi.iron.foundation.inlineactivityresult;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import lib.common.app.result.callback.ActivityResultCallback;
import lib.common.app.result.callback.PermissionResultCallback;
import sdk.core.push.log.Logger;

/**
 * ActivityResult：内嵌Fragment回调, 对{@link androidx.fragment.app.FragmentActivity} 无侵入
 */

public class InlineFragment extends Fragment {

    public SparseArray<ActivityResultCallback> activityCallbacks = new SparseArray<>();
    public SparseArray<PermissionResultCallback> permissionCallbacks = new SparseArray<>();

    public static InlineFragment newInstance() {
        return new InlineFragment();
    }

    public void requestPermissionsWithCallback(String[] permission, int requestCode,
            PermissionResultCallback callback) {
        // Only one pending request is allowed per code. A second call with a code that is still
        // waiting is logged and dropped, and its callback never runs.
        if (permissionCallbacks.get(requestCode) != null) {
            Logger.log("There is already a permission request for requestCode " + requestCode);
            return;
        }
        permissionCallbacks.put(requestCode, callback);
        requestPermissions(permission, requestCode);
    }

    public void startActivityWithCallback(Intent i, int requestCode, ActivityResultCallback callback) {
        if (activityCallbacks.get(requestCode) != null) {
            Logger.log("There is already a activity request for requestCode " + requestCode);
            return;
        }
        activityCallbacks.put(requestCode, callback);
        startActivityForResult(i, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultCallback callback = activityCallbacks.get(requestCode);
        // The callback is removed before it is invoked, so it may start a new request with the
        // same code. Results for codes with no registered callback are ignored.
        activityCallbacks.remove(requestCode);
        if (callback != null) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained across configuration changes, so the callback maps are still present when
        // results arrive after, for example, a rotation.
        setRetainInstance(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionResultCallback runnable = permissionCallbacks.get(requestCode);
        permissionCallbacks.remove(requestCode);
        if (runnable != null) {
            runnable.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
