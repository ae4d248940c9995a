// Stand-in for Unity's UnityPlayer: the engine can't be had here. It holds the current activity
// and logs what UnitySendMessage would hand to the game's scripts.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer
{
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String methodName, String message)
    {
        Log.d("Unity", "UnitySendMessage " + gameObject + "." + methodName + "(" + message + ")");
    }
}
