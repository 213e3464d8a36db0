// Stand-in for ActivityCompat's unnamed Runnable that answers permission requests below API 23.
package androidx.core.app;

import android.app.Activity;

public record PermissionResultRunnable(String[] permissions, Activity activity, int requestCode) implements Runnable
{
    @Override
    public void run()
    {
        int[] grantResults = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++)
        {
            grantResults[i] = activity.getPackageManager().checkPermission(permissions[i], activity.getPackageName());
        }
        activity.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
