// Stand-in for the BU ad network's SDK, which can't be had here: the SDK set up for one app id.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdManager {
    public TTAdManager(String appId)
    {
        Log.i("TTAdManager", "set up for app " + appId);
    }

    /** The stand-in needs no permission. */
    public void requestPermissionIfNecessary(Context context)
    {
    }

    public TTAdNative createAdNative(Context context)
    {
        return new TTAdNative(context);
    }
}
