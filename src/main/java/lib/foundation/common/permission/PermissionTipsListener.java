package lib.foundation.common.permission;

/**
 * A screen that shows a tips view while a permission is being asked.
 */
public interface PermissionTipsListener {

    void showPermissionTips();

    void hidePermissionTips();
}
