/*
 * Toggles the device torch through the camera2 CameraManager when the user taps an image, after
 * checking the camera-flash system feature and the CAMERA runtime permission. A tap calls
 * toggleFlash directly when permission is already held, or requests it with request code 2.
 * onRequestPermissionsResult then re-reads flash availability and calls toggleFlash on a grant.
 * toggleFlash uses the flashOn field as the record of torch state: it flips the field, swaps the
 * image and toast, then calls turnOn or turnOff. ClickMe starts A2, and onCreate shows an ad and
 * initialises the ad SDK before building the layout.
 */
package com.fenvivio.developer4;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.PermissionResultRunnable;
import androidx.core.content.ContextCompat;

import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.util.Arrays;

public class MainActivity extends AppCompatActivity
{
    public static final int DEFAULT_VALUE = 0;
    public ImageView flashImage;
    /**
     * Set from the FEATURE_CAMERA_FLASH check in onCreate and again after a permission grant;
     * toggleFlash only touches the torch when this is true.
     */
    public boolean flashAvailable = false;
    /**
     * Holds the torch state this activity last set, not what the hardware reports; it starts
     * false, so the first toggle turns the torch on.
     */
    public boolean flashOn = false;

     public  void ClickMe(View view)
    {
        Intent i = new Intent(MainActivity.this, A2.class);
        // CLEAR_TOP brings an existing A2 in the back stack to the front and finishes the
        // activities above it, rather than stacking another copy.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }



    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Splash ads are disabled before the ad call and SDK initialisation that follow.
        StartAppAd.disableSplash();
        StartAppAd.showAd(this);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID" , true);

        setContentView(R.layout.activity_main);
        Button button = findViewById(R.id.ButtonId);
        flashAvailable = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        flashImage = findViewById(R.id.ImageViewId);


        flashImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Below Lollipop the tap has no effect, because neither branch of this check is
                // reached.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                {
                    if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                    {
                        toggleFlash();
                    }
                    else
                    {
                        String[] permissions = new String[]{Manifest.permission.CAMERA};
                        // Rejects null or empty permission names before any request is made; the
                        // single fixed CAMERA entry always passes.
                        for (int i = 0; i < permissions.length; i++)
                        {
                            if (TextUtils.isEmpty(permissions[i]))
                            {
                                throw new IllegalArgumentException("Permission request for permissions "
                                        + Arrays.toString(permissions) + " must not contain null or empty values");
                            }
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        {
                            // Request code 2 must match the case handled in
                            // onRequestPermissionsResult, or the result is ignored.
                            requestPermissions(permissions, 2);
                        }
                        else
                        {
                            // before API 23 the result is delivered from the main looper
                            new Handler(Looper.getMainLooper()).post(new PermissionResultRunnable(permissions, MainActivity.this, 2));
                        }
                    }
                }

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        switch (requestCode)
        {
            case 2:
                // An empty grantResults array, which occurs when the request is interrupted, falls
                // to the denied branch.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    // Availability is checked again so the toggle after a grant uses a fresh
                    // feature check.
                    flashAvailable = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
                    Toast.makeText(MainActivity.this, "Camera Permission Granted", Toast.LENGTH_LONG).show();
                    toggleFlash();
                } else {
                    Toast.makeText(MainActivity.this, "Camera Permission Denied", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    public final void turnOff()
    {
        CameraManager camMgr = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        try {
            // The first id in the camera list is used as the torch camera.
            String cameraId = camMgr.getCameraIdList()[0];
            // setTorchMode exists only from API 23, so on older versions this method leaves the
            // torch unchanged.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
            {
                camMgr.setTorchMode(cameraId, false);
            }
        } catch (CameraAccessException e)
        {
            // camera not accessible; leave torch as is
        }
    }


    public final void turnOn()
    {
        CameraManager camMgr = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        try {
            // Uses the same first-camera choice as turnOff, so both calls address the same torch.
            String cameraId = camMgr.getCameraIdList()[0];
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
            {
                camMgr.setTorchMode(cameraId, true);
            }
        } catch (CameraAccessException e) {
            // camera not accessible; leave torch as is
        }
    }


    /**
     * The flashOn field and the image change before the torch call; turnOn and turnOff swallow
     * CameraAccessException, so the field keeps its new value even when the camera cannot be
     * reached.
     */
    public final void toggleFlash()
    {
        if (flashAvailable)
        {
            if (flashOn)
            {
                flashOn = false;
                flashImage.setImageResource(R.drawable.off400);
                Toast.makeText(this, "Flash is OFF", Toast.LENGTH_SHORT).show();
                turnOff();
            } else {
                flashOn = true;
                Toast.makeText(this, "Flash is ON", Toast.LENGTH_SHORT).show();
                flashImage.setImageResource(R.drawable.on400);
                turnOn();
            }
        } else {
            Toast.makeText(this, "No flash available on your device", Toast.LENGTH_SHORT).show();
        }
    }
}
