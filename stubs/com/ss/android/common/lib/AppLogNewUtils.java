// Stand-in for the AppLog analytics SDK, which can't be had here: it logs each event and its
// parameters under the tag "AppLog" instead of sending them.
package com.ss.android.common.lib;

import android.util.Log;

import org.json.JSONObject;

public class AppLogNewUtils {
    public static void onEventV3(String event, JSONObject params)
    {
        Log.i("AppLog", event + " " + params);
    }
}
