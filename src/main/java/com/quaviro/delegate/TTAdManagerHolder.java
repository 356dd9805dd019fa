/*
 * Keeps one TTAdManager for the whole process in a static field: init builds it only while the
 * field is null, so a later init with another app id changes nothing, and get returns null until
 * some init has run.
 */
package com.quaviro.delegate;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdManager;

/**
 * Holds the BU ad network's SDK for the process. The first init sets it up with its app id, and
 * later calls keep that set-up.
 */
public class TTAdManagerHolder {
    private static final String TAG = "TTAdManagerHolder";
    private static TTAdManager sManager = null;

    public static void init(Context context, final String appID)
    {
        if (sManager == null)
        {
            sManager = new TTAdManager(appID);
            Log.i(TAG, "init appID = "+appID);
        }
    }

    public static TTAdManager get()
    {
        return sManager;
    }
}
