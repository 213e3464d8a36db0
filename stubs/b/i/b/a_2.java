// Stand-in for the compat library's permission request below API 23.
package b.i.b;

import android.app.Activity;

public record a_2(String[] permissions, Activity activity, int requestCode) implements Runnable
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
