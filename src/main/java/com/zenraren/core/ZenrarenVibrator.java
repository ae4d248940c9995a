/*
 * Wraps the system vibrator for static calls, falling back to the pre-API-26 vibrate(long) where
 * VibrationEffect is unavailable. The vibrator is stored once through initialize. Until then, or
 * if it was null, hasVibrator is false and every call does nothing.
 */
package com.zenraren.core;

import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

public class ZenrarenVibrator
{
    /**
     * 30000 ms, so start vibrates for 30 seconds unless stop cancels it sooner.
     */
    private final static long DefaultVibrationMSEC = 30000;
    private static Vibrator vibrationSystem;

    public static boolean hasAmplitudeControl()
    {
        // Amplitude control is only queried from API 26 on.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && vibrationSystem != null)
        {
            return vibrationSystem.hasAmplitudeControl();
        }
        else
        {
            return false;
        }
    }

    public static boolean hasVibrator()
    {
        if(vibrationSystem != null)
        {
            return vibrationSystem.hasVibrator();
        }
        else
        {
            return false;
        }
    }

    public static void initialize(Vibrator vibrator)
    {
        vibrationSystem = vibrator;
    }


    public static void start(int amplitude)
    {
        vibrate(DefaultVibrationMSEC, amplitude);
    }

    public static void stop()
    {
        if(hasVibrator())
        {
            vibrationSystem.cancel();
        }
    }

    public static void vibrate(long milliseconds)
    {
        if(hasVibrator())
        {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                vibrationSystem.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
            }
            else
            {
                vibrationSystem.vibrate(milliseconds);
            }
        }
    }

    /**
     * From API 26, amplitude must be 1 to 255 or DEFAULT_AMPLITUDE, and milliseconds must be above
     * zero, or createOneShot throws. Below API 26, amplitude is ignored.
     */
    public static void vibrate(long milliseconds, int amplitude)
    {
        if(hasVibrator())
        {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                vibrationSystem.vibrate(VibrationEffect.createOneShot(milliseconds, amplitude));
            }
            else
            {
                vibrationSystem.vibrate(milliseconds);
            }
        }
    }
}
