// Stand-in for the runtime-permission SDK: asks Android for the permissions not yet held, through its own transparent activity, and answers the callback.
package lib.permission.runtime.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import lib.permission.runtime.core.callback.PermissionCallback;
import lib.permission.runtime.core.model.Permission;
import lib.permission.runtime.core.model.PermissionRequest;

public final class PermissionManager {
    private static final PermissionManager INSTANCE = new PermissionManager();
    private static final String EXTRA_ID = "permission_request_id";

    private final AtomicInteger ids = new AtomicInteger(1);
    private final Map<Integer, PermissionCallback> pending = new ConcurrentHashMap<>();

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public void request(PermissionRequest request, PermissionCallback callback) {
        Context context = application();
        List<String> missing = new ArrayList<>();
        for (Permission p : request.getPermissions()) {
            if (context.checkSelfPermission(p.getPermissionName()) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p.getPermissionName());
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted(request.getPermissions());
            return;
        }
        int id = ids.getAndIncrement() & 0xffff;
        pending.put(id, callback);
        Intent intent = new Intent(context, RequestActivity.class)
                .putExtra(EXTRA_ID, id)
                .putExtra(Intent.EXTRA_TEXT, missing.toArray(new String[0]))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    void onResult(int id, String[] names, int[] results) {
        PermissionCallback callback = pending.remove(id);
        if (callback == null) {
            return;
        }
        List<Permission> granted = new ArrayList<>();
        List<Permission> denied = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            if (i < results.length && results[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(Permission.of(names[i]));
            } else {
                denied.add(Permission.denied(names[i]));
            }
        }
        if (denied.isEmpty()) {
            callback.onGranted(granted.toArray(new Permission[0]));
        } else {
            callback.onDenied(denied.toArray(new Permission[0]));
        }
    }

    private static Application application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Transparent host for the system permission request. */
    public static class RequestActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState == null) {
                requestPermissions(getIntent().getStringArrayExtra(Intent.EXTRA_TEXT),
                        getIntent().getIntExtra(EXTRA_ID, 0));
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            INSTANCE.onResult(requestCode, permissions, grantResults);
            finish();
        }
    }
}
