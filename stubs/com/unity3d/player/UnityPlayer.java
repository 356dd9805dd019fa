// Stand-in for the Unity engine's player: Unity can't be had here. It writes each message that the
// plug-in sends to Unity to android.util.Log under the tag "Unity", so that what Unity receives can be read.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String object, String method, String message)
    {
        Log.i("Unity", object + "." + method + "(" + message + ")");
    }
}
