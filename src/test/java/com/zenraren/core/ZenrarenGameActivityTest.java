/*
 * Starts ZenrarenGameActivity through Robolectric with an ACTION_VIEW intent and checks the window
 * setup, deep-link handling, the keep-screen-on flag and the cutout insets.
 * UnityPlayer.UnitySendMessage writes each message to the log under the Unity tag, so sentToUnity
 * reads those log entries back to see what the game received. The start helper is shared with the
 * other test classes, and the after hook clears UnityPlayer.currentActivity.
 */
package com.zenraren.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Insets;
import android.net.Uri;
import android.os.Looper;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZenrarenGameActivityTest
{
    @After
    public void resetUnity()
    {
        UnityPlayer.currentActivity = null;
    }

    /**
     * Package-private so other tests can reuse it. A null link gives an intent with no data, which
     * is a plain launch.
     */
    static ActivityController<ZenrarenGameActivity> start(String link)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (link != null)
        {
            intent.setData(Uri.parse(link));
        }
        // setup() drives the activity through create, start, postCreate, resume and visible, so by
        // the time it returns the activity is on screen.
        return Robolectric.buildActivity(ZenrarenGameActivity.class, intent).setup();
    }

    private static List<String> sentToUnity()
    {
        List<String> messages = new ArrayList<>();
        // Only entries with the Unity tag count. An empty list means nothing was sent.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity"))
        {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void gameScreenStartDrawsIntoTheCutout()
    {
        ZenrarenGameActivity activity = start(null).get();
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        assertSame(activity, UnityPlayer.currentActivity);
        // The focus comes from the focusable player view that UnityPlayerActivity requests focus
        // for in onCreate.
        assertNotNull(activity.getWindow().getCurrentFocus());
        assertTrue((attributes.flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, attributes.layoutInDisplayCutoutMode);
    }

    @Test
    public void deepLinkAtLaunchGoesToUrlManager()
    {
        // A link with the game's own scheme is expected both to set isLaunchedByURL and to be sent
        // once to UrlManager.OnOpenUrl unchanged.
        start("superspell://open?level=3");
        assertTrue(ZenrarenGameActivity.isLaunchedByURL());
        assertEquals(List.of("UnitySendMessage UrlManager.OnOpenUrl(superspell://open?level=3)"), sentToUnity());
    }

    @Test
    public void otherOrMissingLinkIsNotSent()
    {
        // A link with another scheme is expected to be treated like no link at all.
        start("https://example.org/x");
        assertFalse(ZenrarenGameActivity.isLaunchedByURL());
        start(null);
        assertFalse(ZenrarenGameActivity.isLaunchedByURL());
        // Neither launch above may have logged a message to Unity.
        assertTrue(sentToUnity().isEmpty());
    }

    @Test
    public void deepLinkWhileRunningGoesToUrlManager()
    {
        // newIntent delivers the link to the activity that is already running, and the link is
        // expected to reach UrlManager just as at launch.
        start(null).newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("superspell://shop")));
        assertEquals(List.of("UnitySendMessage UrlManager.OnOpenUrl(superspell://shop)"), sentToUnity());
    }

    @Test
    public void keepScreenOnSetsAndClearsTheFlag()
    {
        ZenrarenGameActivity activity = start(null).get();
        ZenrarenHelper.setKeepScreenOnFlag(true);
        // The flags are read only after the main looper runs its queued tasks, so the change is
        // expected to be applied through a posted task.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        ZenrarenHelper.setKeepScreenOnFlag(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /** A focused view whose root insets carry a cutout, as a device with a notch reports. */
    private static class CutoutView extends View
    {
        CutoutView(Context context)
        {
            super(context);
            setFocusableInTouchMode(true);
        }

        @Override
        public WindowInsets getRootWindowInsets()
        {
            // Insets.of takes left, top, right and bottom. Giving them the distinct values 1 to 4
            // ties each getter to exactly one side.
            DisplayCutout cutout = new DisplayCutout(Insets.of(1, 2, 3, 4), null, null, null, null);
            return new WindowInsets.Builder().setDisplayCutout(cutout).build();
        }
    }

    @Test
    public void cutoutInsetsEachSide()
    {
        ZenrarenGameActivity activity = start(null).get();
        // With the plain player view, whose insets hold no cutout, all four insets are 0, so their
        // sum is 0.
        assertEquals(0, DisplayInfo.getSafeInsetLeft() + DisplayInfo.getSafeInsetTop()
                + DisplayInfo.getSafeInsetRight() + DisplayInfo.getSafeInsetBottom());

        View view = new CutoutView(activity);
        activity.setContentView(view);
        // The values change only once this view has focus, so the insets are looked up through the
        // focused view.
        view.requestFocus();
        assertEquals(1, DisplayInfo.getSafeInsetLeft());
        assertEquals(2, DisplayInfo.getSafeInsetTop());
        assertEquals(3, DisplayInfo.getSafeInsetRight());
        assertEquals(4, DisplayInfo.getSafeInsetBottom());
    }
}
