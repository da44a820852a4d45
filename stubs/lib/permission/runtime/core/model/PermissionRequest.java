// Stand-in for the runtime-permission SDK's request: the permissions asked for together.
package lib.permission.runtime.core.model;

public final class PermissionRequest {
    private final Permission[] permissions;

    private PermissionRequest(Permission[] permissions) {
        this.permissions = permissions;
    }

    public static PermissionRequest build(Permission... permissions) {
        return new PermissionRequest(permissions);
    }

    public Permission[] getPermissions() {
        return permissions;
    }
}
