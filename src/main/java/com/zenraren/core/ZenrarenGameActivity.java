/*
 * Runs the Unity game and forwards deep-link URIs to the Unity scene. A URI that arrives on a new
 * intent, or that is read from the launch intent when Unity calls isLaunchedByURL, goes through
 * handleOpenUrl. That method sends the URI's full text to the OnOpenUrl handler on the UrlManager
 * object. On API 28 and up, the window is also set up to draw into the short-edge cutout area.
 */
package com.zenraren.core;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class ZenrarenGameActivity extends UnityPlayerActivity {

    private static final String URL_SCHEME = "superspell";
    private static final String GAME_OBJECT_NAME = "UrlManager";
    private static final String HANDLER_NAME = "OnOpenUrl";

    /**
     * Returns true only when the URI was sent to Unity; a null or non-matching URI returns false
     * after logging.
     */
    private static boolean handleOpenUrl(Uri uri)
    {
        Log.d(ZenrarenHelper.LOG_TAG, "ZenrarenGameActivity.handleOpenUrl() Start");
        if(uri != null)
        {
            String uriString = uri.toString();
            if (uriString.startsWith(URL_SCHEME))
            {
                Log.d(ZenrarenHelper.LOG_TAG, "ZenrarenGameActivity.handleOpenUrl, execute UnitySendMessage with uri " + uri.toString());
                UnityPlayer.UnitySendMessage(GAME_OBJECT_NAME, HANDLER_NAME, uri.toString());
                return true;
            }
            else
            {
                Log.d(ZenrarenHelper.LOG_TAG, "ZenrarenGameActivity.handleOpenUrl(), no zenraren scheme.");
            }
        }
        else
        {
            Log.d(ZenrarenHelper.LOG_TAG, "ZenrarenGameActivity.handleOpenUrl(), uri is null.");
        }
        return false;
    }

    /**
     * getIntent keeps returning the launch intent, since onNewIntent below never calls setIntent,
     * so this reflects how the app was started. Each true result also sends the URI to Unity
     * again.
     */
    public static boolean isLaunchedByURL()
    {
        Intent intent = UnityPlayer.currentActivity.getIntent();

        if (intent == null)
        {
            Log.d(ZenrarenHelper.LOG_TAG, "ZenrarenGameActivity.isLaunchedByURL(), intent is null");
            return false;
        }

        Uri data = intent.getData();
        if (data != null)
            Log.d(ZenrarenHelper.LOG_TAG, "ZenrarenGameActivity.isLaunchedByURL(), uri is " + data.toString());
        else
            Log.d(ZenrarenHelper.LOG_TAG, "ZenrarenGameActivity.isLaunchedByURL(), uri is null");
        return handleOpenUrl(data);
    }

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        Log.d(ZenrarenHelper.LOG_TAG, "ZenrarenGameActivity.onCreate Start");
        super.onCreate(savedInstanceState);

        // Activate the cutout window if the device supports it
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            WindowManager.LayoutParams windowManagerLayoutParams = getWindow().getAttributes();
            // Short-edge mode lets content extend into a cutout on the short sides of the screen.
            windowManagerLayoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        Log.d(ZenrarenHelper.LOG_TAG, "ZenrarenGameActivity.onCreate End");
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        Log.d(ZenrarenHelper.LOG_TAG, "ZenrarenGameActivity.onNewIntent Start");
        super.onNewIntent(intent);
        Log.d(ZenrarenHelper.LOG_TAG, "ZenrarenGameActivity.onNewIntent after super call");

		if(intent == null)
		{
			Log.d(ZenrarenHelper.LOG_TAG, "ZenrarenGameActivity.onNewIntent, New Intent is null");
			return;
		}

        Uri uri = intent.getData();
        // Intents without data are ignored, and the result of handleOpenUrl is not used here.
        if(uri != null)
        {
            Log.d(ZenrarenHelper.LOG_TAG, "ZenrarenGameActivity.onNewIntent, handle Url: "+uri.toString());
            handleOpenUrl(uri);
        }

        Log.d(ZenrarenHelper.LOG_TAG, "ZenrarenGameActivity.onNewIntent End");
    }

}
