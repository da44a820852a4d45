// Stand-in for the runtime-permission SDK's permission entry: a name and whether it is granted.
package lib.permission.runtime.core.model;

public final class Permission {
    private final String permissionName;
    private final boolean granted;

    private Permission(String permissionName, boolean granted) {
        this.permissionName = permissionName;
        this.granted = granted;
    }

    public static Permission of(String name) {
        return new Permission(name, true);
    }

    public static Permission denied(String name) {
        return new Permission(name, false);
    }

    public boolean isGranted() {
        return granted;
    }

    public String getPermissionName() {
        return permissionName;
    }
}
