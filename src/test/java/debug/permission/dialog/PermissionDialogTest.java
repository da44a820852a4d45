/*
 * Tests PermissionDialog under Robolectric. The dialog shows its tip, starts PermissionManager's
 * RequestActivity and reports through a callback that records each answer as text. ask plays one
 * full round: it builds the request activity from the queued intent, grants the permission on the
 * shadow application when the answer is granted, and feeds the result back. A later dialog for the
 * same permission must answer without starting anything. For camera it answers granted again; for
 * audio, asked with the extra true flag, it answers denied again and is not shown.
 */
package debug.permission.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import lib.permission.runtime.core.PermissionManager;
import lib.permission.runtime.core.callback.PermissionCallback;
import lib.permission.runtime.core.model.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionDialogTest {

    /**
     * Callback results in order, such as "granted android.permission.CAMERA". JUnit creates a new
     * instance for each test, so each test starts with an empty list.
     */
    private final List<String> answers = new ArrayList<>();

    private final PermissionCallback listener = new PermissionCallback() {
        @Override
        public void onDenied(Permission[] result) {
            // Only the first permission is recorded, since every dialog here asks for exactly one.
            answers.add("denied " + result[0].getPermissionName());
        }

        @Override
        public void onGranted(Permission[] result) {
            answers.add("granted " + result[0].getPermissionName());
        }
    };

    /** Shows the tip while Android asks, then answers as the user does. */
    private PermissionDialog ask(Activity activity, String permission, int answer) {
        PermissionDialog dialog = new PermissionDialog(activity, new String[]{permission}, new String[]{"tip"}, listener);
        dialog.show();
        assertTrue(dialog.isShowing());
        Intent request = shadowOf(activity.getApplication()).getNextStartedActivity();
        PermissionManager.RequestActivity host =
                Robolectric.buildActivity(PermissionManager.RequestActivity.class, request).setup().get();
        // The names RequestActivity passed to requestPermissions, echoed back as the result's
        // permissions.
        String[] asked = shadowOf(host).getLastRequestedPermission().requestedPermissions;
        if (answer == PackageManager.PERMISSION_GRANTED) {
            // Granting on the shadow application lets later permission checks see it, and the
            // second camera dialog relies on that.
            shadowOf(activity.getApplication()).grantPermissions(permission);
        }
        // Calls the result handler directly with the activity's own request code, as the system
        // would after the user answers.
        host.onRequestPermissionsResult(shadowOf(host).getLastRequestedPermission().requestCode, asked, new int[]{answer});
        assertTrue(host.isFinishing());
        // The system's own permission screen was asked for as well.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(activity.getApplication()).getNextStartedActivity().getAction());
        assertFalse(dialog.isShowing());
        return dialog;
    }

    @Test
    public void grantedRequestAnswersGrantedAndIsNotAskedAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ask(activity, Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
        // Second request for the granted permission: it answers at once, so answers gets a second
        // "granted" entry and no activity is queued.
        new PermissionDialog(activity, new String[]{Manifest.permission.CAMERA}, new String[]{"tip"}, listener).show();

        assertEquals(2, answers.size());
        assertEquals("granted " + Manifest.permission.CAMERA, answers.get(1));
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
    }

    @Test
    public void deniedPermissionIsRecordedAndThenRefusedWithoutAsking() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ask(activity, Manifest.permission.RECORD_AUDIO, PackageManager.PERMISSION_DENIED);
        PermissionDialog again = new PermissionDialog(activity, new String[]{Manifest.permission.RECORD_AUDIO},
                new String[]{"tip"}, listener, true);
        again.show();

        assertEquals("denied " + Manifest.permission.RECORD_AUDIO, answers.get(0));
        assertEquals(answers.get(0), answers.get(1));
        assertFalse(again.isShowing());
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
    }
}
