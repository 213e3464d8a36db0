/*
 * Tests MainActivity's flash toggle, its permission handling and its button under Robolectric,
 * using a fake camera manager. launch registers camera 0 with its torch off and sets the flash
 * feature flag, then builds and sets up the activity; Launch reuses it. Each test acts through
 * clicks or direct onRequestPermissionsResult calls. It then checks the latest toast, the image's
 * drawable and the torch state together through assertShows.
 */
package com.fenvivio.developer4;

import static android.Manifest.permission.CAMERA;
import static android.content.pm.PackageManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Looper;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;

    /**
     * The fakes are configured before setup, so the activity sees them from its first lifecycle
     * call.
     */
    static MainActivity launch(Application app, boolean flash) throws Exception
    {
        CameraManager camera = app.getSystemService(CameraManager.class);
        shadowOf(camera).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        // Starts camera 0's torch as off, so torch assertions begin from a known state.
        camera.setTorchMode("0", false);
        shadowOf(app.getPackageManager()).setSystemFeature(FEATURE_CAMERA_FLASH, flash);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Before
    public void setUp() throws Exception
    {
        activity = launch(app, true);
    }

    private void tap()
    {
        activity.flashImage.performClick();
    }

    /**
     * Passing a null toast asserts that no toast has been shown since the last reset.
     */
    private void assertShows(String toast, int icon, boolean torch)
    {
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals(icon, shadowOf(activity.flashImage.getDrawable()).getCreatedFromResId());
        assertEquals(torch, shadowOf(app.getSystemService(CameraManager.class)).getTorchMode("0"));
    }

    @Test
    public void tapsWithPermissionTurnFlashOnThenOff()
    {
        // Granting before the tap makes it toggle the flash directly instead of requesting the
        // permission.
        shadowOf(app).grantPermissions(CAMERA);
        tap();
        assertShows("Flash is ON", R.drawable.on400, true);
        tap();
        assertShows("Flash is OFF", R.drawable.off400, false);
    }

    @Test
    public void grantWithoutFlashSaysSo()
    {
        // The flag is cleared after setup, yet the grant still reports no flash, so the activity
        // checks the feature when the permission is answered.
        shadowOf(app.getPackageManager()).setSystemFeature(FEATURE_CAMERA_FLASH, false);
        // Request code 2 is the one the activity uses, as the tap-without-permission test asserts.
        activity.onRequestPermissionsResult(2, new String[]{CAMERA}, new int[]{PERMISSION_GRANTED});
        assertShows("No flash available on your device", R.drawable.off400, false);
    }

    @Test
    public void tapWithoutPermissionRequestsCameraAndGrantTurnsFlashOn()
    {
        tap();
        var request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(2, request.requestCode);
        assertArrayEquals(new String[]{CAMERA}, request.requestedPermissions);
        activity.onRequestPermissionsResult(2, request.requestedPermissions, new int[]{PERMISSION_GRANTED});
        assertTrue(ShadowToast.showedToast("Camera Permission Granted"));
        assertShows("Flash is ON", R.drawable.on400, true);
    }

    @Test
    public void deniedOrEmptyAnswerLeavesFlashOff()
    {
        activity.onRequestPermissionsResult(2, new String[]{CAMERA}, new int[]{PERMISSION_DENIED});
        assertShows("Camera Permission Denied", R.drawable.off400, false);
        // Clearing the toasts proves that the empty answer shows its own denied toast rather than
        // leaving the earlier one.
        ShadowToast.reset();
        activity.onRequestPermissionsResult(2, new String[0], new int[0]);
        assertShows("Camera Permission Denied", R.drawable.off400, false);
    }

    @Test
    public void tapBelowApi21DoesNothingAndBelowApi23IsAnsweredFromTheMainLooper()
    {
        // Robolectric restores Build.VERSION after each test.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 20);
        // At API 20 the tap shows no toast and leaves the image and torch off, even after the main
        // looper runs.
        tap();
        shadowOf(Looper.getMainLooper()).idle();
        assertShows(null, R.drawable.off400, false);
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        // At API 22 the answer is posted to the main looper, so no toast exists until the looper
        // idles.
        tap();
        assertNull(ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        // Granted at install; no torch call below API 23.
        assertTrue(ShadowToast.showedToast("Camera Permission Granted"));
        assertShows("Flash is ON", R.drawable.on400, false);
    }

    @Test
    public void buttonStartsA2ClearingTop()
    {
        activity.findViewById(R.id.ButtonId).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(A2.class.getName(), started.getComponent().getClassName());
        // The flags must equal FLAG_ACTIVITY_CLEAR_TOP exactly, and building A2 from the intent
        // checks that it sets up without error.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
        Robolectric.buildActivity(A2.class, started).setup();
    }
}
