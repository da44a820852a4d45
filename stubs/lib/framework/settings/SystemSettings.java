// Stand-in for the maker's system-settings library: opens the app's system settings for one permission and reports the change.
package lib.framework.settings;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import app.framework.lib.common.bridge.ActivityResultBridge;

public final class SystemSettings {

    /** The permissions by position. */
    public static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    private static final int REQUEST_SETTINGS = 0x5e7;

    private SystemSettings() {
    }

    public static void open(Activity activity, final int position, final SystemSettingsCallback callback) {
        final String permission = PERMISSIONS[position];
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onAlreadyGranted(permission, position, false);
            return;
        }
        final Activity host = activity;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        ActivityResultBridge.of((FragmentActivity) activity).startActivityForResult(intent, REQUEST_SETTINGS,
                (requestCode, resultCode, data) -> callback.onPermissionChanged(
                        host.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED ? 1 : 0));
    }
}
