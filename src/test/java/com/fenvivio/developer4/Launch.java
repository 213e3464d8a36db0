/*
 * Drives MainActivity through a space-separated list of steps from the "steps" system property and
 * prints, after each step, any new permission request, the new toasts, the flash image's resource
 * name and camera 0's torch state. "tap" clicks the image and "more" clicks the button. Any other
 * step answers the last permission request, and "grant" grants that permission first. When a step
 * starts an activity with a component, A2 is built from that intent.
 */
package com.fenvivio.developer4;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.camera2.CameraManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class Launch
{
    @Test
    public void run() throws Exception
    {
        Application app = RuntimeEnvironment.getApplication();
        // Flash is present unless the "flash" property is exactly "false", so leaving the property
        // unset gives a device with flash.
        MainActivity activity = MainActivityTest.launch(app, !"false".equals(System.getProperty("flash")));
        var toasts = shadowOf(app).getShownToasts();
        for (String step : System.getProperty("steps", "tap").split(" "))
        {
            // Read before the step, so that a different object afterwards shows the step made a
            // new request.
            var request = shadowOf(activity).getLastRequestedPermission();
            // The toast count before the step, so only toasts past this index are printed for it.
            int seen = toasts.size();
            if (step.equals("tap") || step.equals("more"))
            {
                activity.findViewById(step.equals("tap") ? R.id.ImageViewId : R.id.ButtonId).performClick();
            }
            else
            {
                if (step.equals("grant"))
                {
                    shadowOf(app).grantPermissions(request.requestedPermissions);
                }
                // Answers with a single result, the current state of the first requested
                // permission: granted after "grant", otherwise whatever was granted earlier.
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                        new int[]{activity.checkSelfPermission(request.requestedPermissions[0])});
            }
            System.out.print(step + ":");
            var next = shadowOf(activity).getLastRequestedPermission();
            if (next != request)
            {
                System.out.print(" requests " + next.requestedPermissions[0] + ", code " + next.requestCode + ";");
            }
            for (var toast : toasts.subList(seen, toasts.size()))
            {
                System.out.print(" toast " + ReflectionHelpers.getField(shadowOf(toast), "text") + ";");
            }
            // Gets the drawable resource the image was created from, which is printed by its entry
            // name, such as on400 or off400.
            int icon = shadowOf(activity.flashImage.getDrawable()).getCreatedFromResId();
            System.out.println(" image " + app.getResources().getResourceEntryName(icon)
                    + ", torch " + shadowOf(app.getSystemService(CameraManager.class)).getTorchMode("0"));
            // Takes the next started intent off Robolectric's queue, so each started activity is
            // reported once.
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null && started.getComponent() != null)
            {
                Robolectric.buildActivity(A2.class, started).setup();
                // Prints true only when the flags equal FLAG_ACTIVITY_CLEAR_TOP exactly, with no
                // other flag set.
                System.out.println("  opened A2, clearing top: " + (started.getFlags() == Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        }
    }
}
