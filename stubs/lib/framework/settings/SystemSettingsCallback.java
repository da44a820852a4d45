// Stand-in for the maker's system-settings library: what became of a permission the user was sent to change.
package lib.framework.settings;

public interface SystemSettingsCallback {

    void onAlreadyGranted(String permission, int position, boolean isRestrict);

    /** 1 when the permission is held after the settings page, else 0. */
    void onPermissionChanged(int isGetPermission);
}
