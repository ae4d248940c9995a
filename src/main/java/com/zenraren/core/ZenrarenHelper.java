/*
 * Holds shared strings for the core package and a switch for keeping the screen on in the current
 * Unity activity.
 */
package com.zenraren.core;

import android.os.Build;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;

public class ZenrarenHelper
{
    private static String BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";
    /**
     * Tag used for the log output of ZenrarenApplication and ZenrarenGameActivity.
     */
    public static String LOG_TAG = "ZenrarenCore";

    public static void setKeepScreenOnFlag(boolean value)
    {
        // Only applied from API 28 on; the window flag is changed on the UI thread
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            // One runnable adds the flag and the other clears it. runOnUiThread runs the chosen
            // one at once when called on the UI thread and posts it otherwise.
            Runnable r;
            if(value)
            {
                r = new Runnable() {
                    public void run() {
                        UnityPlayer.currentActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                };
            }
            else
            {
                r = new Runnable() {
                    public void run() {
                        UnityPlayer.currentActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                };
            }
            UnityPlayer.currentActivity.runOnUiThread(r);
        }

    }

    public static String getBase64PublicKey()
    {
        return BASE64_PUBLIC_KEY;
    }
}
