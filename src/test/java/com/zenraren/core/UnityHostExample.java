/*
 * A single test sets up logging and storage, starts the game activity with a link, then calls each
 * helper the game's scripts use and prints each result through print. Start must come before the
 * calls, because start creates the activity that UnityPlayer.currentActivity later hands to the
 * ObbHelper calls.
 */
package com.zenraren.core;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.unity3d.player.UnityPlayer;
import com.zenraren.core.obb.ObbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Robolectric plays Android and starts the app and the game activity, and this class
 * plays the game's Unity scripts, printing what each call returns. It asserts nothing.
 * Run: mvn -q test -Dtest=UnityHostExample -Durl=superspell://open?level=3
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample
{
    private static void print(String call, Object result)
    {
        System.out.println(call + " = " + result);
    }

    @Test
    public void run() throws Exception
    {
        // Sends Robolectric's log to standard output, so messages logged under the Unity tag
        // appear next to the printed results.
        ShadowLog.stream = System.out;
        // Gives the shadow environment an external storage directory, as ObbHelperTest also does
        // before its OBB calls.
        ShadowEnvironment.addExternalDir("sdcard");
        // Without a url system property, the same deep link as in the run example is used.
        ZenrarenGameActivityTest.start(System.getProperty("url", "superspell://open?level=3"));

        print("isLaunchedByURL()", ZenrarenGameActivity.isLaunchedByURL());
        print("safe insets left, top, right, bottom", DisplayInfo.getSafeInsetLeft() + ", " + DisplayInfo.getSafeInsetTop()
                + ", " + DisplayInfo.getSafeInsetRight() + ", " + DisplayInfo.getSafeInsetBottom());
        print("getConnectionType()", UnityConnectivity.getConnectionType());
        print("getSubConnectionType()", UnityConnectivity.getSubConnectionType());
        print("isConnected()", UnityConnectivity.isConnected());
        print("isConnectedWifi()", UnityConnectivity.isConnectedWifi());
        print("isConnectedMobile()", UnityConnectivity.isConnectedMobile());
        print("hasFastConnection()", UnityConnectivity.hasFastConnection());
        print("hasVibrator()", ZenrarenVibrator.hasVibrator());
        print("hasAmplitudeControl()", ZenrarenVibrator.hasAmplitudeControl());
        // vibrate and setKeepScreenOnFlag return nothing, so only "done" is printed after each.
        ZenrarenVibrator.vibrate(250);
        print("vibrate(250)", "done");
        ZenrarenHelper.setKeepScreenOnFlag(true);
        print("setKeepScreenOnFlag(true)", "done");
        print("getVersion()", VersionHelper.getVersion());
        Activity context = UnityPlayer.currentActivity;
        print("getFileName()", ObbHelper.getFileName(context));
        print("getSaveFileName()", ObbHelper.getSaveFileName(context));
        print("HasMainObb()", ObbHelper.HasMainObb(context));
        // getDevDownloadUrl reads the app's metadata, hence GET_META_DATA. getApplicationInfo can
        // throw NameNotFoundException, which the throws clause covers.
        print("getDevDownloadUrl()", ObbHelper.getDevDownloadUrl(context,
                context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)));
    }
}
