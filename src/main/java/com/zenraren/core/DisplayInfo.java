/*
 * Reports the safe-area insets of the display cutout on the window of the current Unity activity,
 * one edge per method. Each getter goes through getCutout and falls back to 0 whenever there is no
 * cutout to read.
 */
package com.zenraren.core;

import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import com.unity3d.player.UnityPlayer;

public class DisplayInfo {
    /**
     * Returns null below API 28, when nothing has focus, or when the root view has no insets yet;
     * otherwise returns whatever the insets report as the cutout.
     */
    private static DisplayCutout getCutout()
    {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
            return null;

        // Without a focused, attached view there are no insets to read
        View focus = UnityPlayer.currentActivity.getWindow().getCurrentFocus();
        if(focus == null)
            return null;

        WindowInsets insets = focus.getRootWindowInsets();
        if(insets == null)
            return null;

        return insets.getDisplayCutout();
    }

    public static int getSafeInsetBottom()
    {
        // This check keeps DisplayCutout methods from running below API 28. The inset is in
        // pixels: a 96 px notch along the top edge alone gives 96 from getSafeInsetTop and 0 here.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            DisplayCutout cutout = getCutout();

            if(cutout != null)
            {
                return cutout.getSafeInsetBottom();
            }
        }
        return 0;
    }

    public static int getSafeInsetLeft()
    {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            DisplayCutout cutout = getCutout();

            if(cutout != null)
            {
                return cutout.getSafeInsetLeft();
            }
        }
        return 0;
    }

    public static int getSafeInsetRight()
    {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            DisplayCutout cutout = getCutout();

            if(cutout != null)
            {
                return cutout.getSafeInsetRight();
            }
        }
        return 0;
    }

    public static int getSafeInsetTop()
    {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            DisplayCutout cutout = getCutout();

            if(cutout != null)
            {
                return cutout.getSafeInsetTop();
            }
        }
        return 0;
    }
}
