package lib.common.app.result.callback;

/**
 * Receives the outcome of a permission request made through the inline fragment.
 */
public interface PermissionResultCallback {
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
