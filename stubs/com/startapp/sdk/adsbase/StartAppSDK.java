// Stand-in for the ad service: starts nothing, logs the call.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

public class StartAppSDK
{
    /**
     * The context and returnAds are ignored here, unlike the real SDK.
     */
    public static void init(Context context, String appId, boolean returnAds)
    {
        Log.i("StartAppSDK", "init " + appId);
    }
}
