// Stand-in for the permission SDK's descriptions: a readable name made from the permission's own name.
package com.didi.commoninterfacelib.permission;

import java.util.Locale;

public final class IntentPermissionManager {
    private static final IntentPermissionManager INSTANCE = new IntentPermissionManager();

    public static IntentPermissionManager getInstance() {
        return INSTANCE;
    }

    public String getPermissionDescription(String permission) {
        String name = permission.substring(permission.lastIndexOf('.') + 1);
        return name.replace('_', ' ').toLowerCase(Locale.ROOT);
    }
}
