// Stand-in for the ad service: shows no ad, logs each call.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

public class StartAppAd
{
    public static void disableSplash()
    {
        Log.i("StartAppAd", "disableSplash");
    }

    /**
     * The context is ignored, while the real call uses it to display an ad.
     */
    public static void showAd(Context context)
    {
        Log.i("StartAppAd", "showAd");
    }
}
