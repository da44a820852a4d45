// Stand-in for the runtime-permission SDK's callback: the permissions granted, or those denied.
package lib.permission.runtime.core.callback;

import lib.permission.runtime.core.model.Permission;

public interface PermissionCallback {
    void onDenied(Permission[] result);

    void onGranted(Permission[] result);
}
