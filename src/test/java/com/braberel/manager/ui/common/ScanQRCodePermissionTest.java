/*
 * Checks the scan screen's camera permission flow without a real prompt. The screen is opened for
 * a result, then the test answers the last permission request Robolectric recorded by granting or
 * denying the camera and calling onRequestPermissionsResult itself. The fragment container then
 * tells what happened: granting puts the capture fragment there. A denial with no rationale left
 * shows the settings message with the container still empty, and cancelling it finishes the
 * screen.
 */
package com.braberel.manager.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import com.braberel.manager.R;
import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The QR scan screen that the maintenance start screens open for a result: it asks Android for the camera and
 * scans once the user allows it; a refusal for good offers the settings screen, and cancelling that closes the screen.
 */
@RunWith(AppRunner.class)
public class ScanQRCodePermissionTest {
    /**
     * Only passed to startForResult; the tests never read it back.
     */
    private static final int REQUEST_SCAN_QRCODE = 1;

    private static AppDriver openScanner() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345");
        ScanQRCodeForResultActivity.startForResult(app.top(), REQUEST_SCAN_QRCODE);
        app.settle();
        // Fails fast if the start left some other screen on top.
        assertEquals(ScanQRCodeForResultActivity.class.getName(), app.describeTop());
        return app;
    }

    /** The user answers the system's permission prompt: Android records the answer and tells the activity. */
    private static void answerCameraPrompt(AppDriver app, boolean allow) {
        Activity scanner = app.top();
        // The last request recorded on the scan activity is the one being answered, and its own
        // request code is handed back in the callback.
        ShadowActivity.PermissionsRequest asked = shadowOf(scanner).getLastRequestedPermission();
        assertNotNull("the screen asked Android for the camera", asked);
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        Application application = RuntimeEnvironment.getApplication();
        // The app-wide grant or denial is set before the callback, so a permission check made
        // inside it sees the same answer as the results array.
        if (allow) {
            shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
        } else {
            shadowOf(application).denyPermissions(Manifest.permission.CAMERA);
        }
        scanner.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        app.settle();
    }

    @Test
    public void allowedCameraStartsTheScanner() {
        AppDriver app = openScanner();
        // Before any answer the container is empty, so the capture fragment checked below can only
        // come from the grant.
        assertNull(((FragmentActivity) app.top()).getSupportFragmentManager().findFragmentById(R.id.fl_my_container));

        answerCameraPrompt(app, true);

        assertEquals(ScanQRCodeForResultActivity.class.getName(), app.describeTop());
        assertTrue(((FragmentActivity) app.top()).getSupportFragmentManager().findFragmentById(R.id.fl_my_container)
                instanceof CaptureFragment);
    }

    @Test
    public void refusedCameraOffersSettingsOrCloses() {
        AppDriver app = openScanner();
        Activity scanner = app.top();
        // refused with "don't ask again": Android shows no rationale any more
        shadowOf(scanner.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        answerCameraPrompt(app, false);
        assertTrue(app.texts().contains(scanner.getString(R.string.scan_need_camera_permission_message)));
        assertNull(((FragmentActivity) scanner).getSupportFragmentManager().findFragmentById(R.id.fl_my_container));

        // The cancel text is read from the app's resources, so the tap matches the dialog's button
        // whatever the strings hold.
        app.tapText(scanner.getString(R.string.cancel));
        assertTrue(scanner.isFinishing());
    }
}
