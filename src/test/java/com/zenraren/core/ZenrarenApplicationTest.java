/*
 * Runs under Robolectric, which creates the app before each test. The first test expects that app
 * to be ZenrarenApplication, and expects it to leave ZenrarenVibrator with a vibrator. The
 * vibration tests read the system Vibrator's shadow to see what ZenrarenVibrator asked for. The
 * after hook passes null to initialize so that the static vibrator does not carry over.
 */
package com.zenraren.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import com.zenbevio.androidnotifications.DrawableIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class ZenrarenApplicationTest
{
    @After
    public void resetVibrator()
    {
        // Clears ZenrarenVibrator's static state after each test.
        ZenrarenVibrator.initialize(null);
    }

    private static ShadowVibrator systemVibrator()
    {
        // The shadow of the same system Vibrator service that the app sees, so its recorded
        // duration and state show ZenrarenVibrator's calls.
        return shadowOf((Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE));
    }

    @Test
    public void appStartHandsTheSystemVibratorOn()
    {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ZenrarenApplication);
        assertTrue(ZenrarenVibrator.hasVibrator());
    }

    @Test
    public void vibrationRunsTheSystemVibrator()
    {
        ZenrarenVibrator.vibrate(250);
        assertTrue(systemVibrator().isVibrating());
        assertEquals(250, systemVibrator().getMilliseconds());

        // Expects a 30000 ms vibration while the argument is 128, so the duration does not follow
        // that argument.
        ZenrarenVibrator.start(128);
        assertEquals(30000, systemVibrator().getMilliseconds());

        ZenrarenVibrator.stop();
        assertTrue(systemVibrator().isCancelled());
    }

    @Test
    public void noVibratorMeansNoVibration()
    {
        // Set before the vibrate call, so ZenrarenVibrator must check for a vibrator on each call
        // and not only at start.
        systemVibrator().setHasVibrator(false);
        ZenrarenVibrator.vibrate(250, 100);
        assertFalse(ZenrarenVibrator.hasVibrator());
        assertFalse(systemVibrator().isVibrating());
    }

    @Test
    public void versionIsTheRunningSdk()
    {
        // hasMinVersion is expected to be true for 28 and false for 36 while getVersion returns
        // 35.
        assertEquals(35, VersionHelper.getVersion());
        assertTrue(VersionHelper.hasMinVersion(28));
        assertFalse(VersionHelper.hasMinVersion(36));
    }

    @Test
    public void licenceKeyStaysThePlaceholder()
    {
        assertEquals("YOUR_BASE64_PUBLIC_KEY", ZenrarenHelper.getBase64PublicKey());
    }

    @Test
    public void defaultIconIsReadAtRunTime()
    {
        assertEquals(2131165334, DrawableIds.default_icon);
    }
}
