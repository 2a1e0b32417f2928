/*
 * Robolectric tests of PermissionActivity. The allow button must request seven runtime permissions
 * in a fixed order. The result callback must open MainActivity and finish only once they are
 * granted, and with all seven denied it must start nothing. A privacy dialog shown on opening must
 * close from either its accept button or its close button.
 */
package com.tools.controlcenterios;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theGrantButtonRequestsTheSevenPermissionsAndOnceAllAreGrantedOpensTheMainScreen() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        activity.findViewById(R.id.allow).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Discards any activity start queued so far, so the checks below see only starts caused by
        // the permission results.
        shadowOf(app).getNextStartedActivity();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.CALL_PHONE},
                request.requestedPermissions);

        int[] results = new int[7];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        // All seven denied: no activity must be started.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        assertNull(shadowOf(app).getNextStartedActivity());

        // The grant is also recorded in the shadow application, so any permission check the
        // activity makes agrees with the GRANTED results.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thePrivacyDialogClosesFromEitherButton() {
        // Each button gets a fresh activity, because one click already dismisses the dialog.
        for (int button : new int[]{R.id.privacy_accept, R.id.privacy_close}) {
            Robolectric.buildActivity(PermissionActivity.class).setup();
            // Right after setup, the privacy dialog is the latest dialog shown.
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
        }
    }
}
