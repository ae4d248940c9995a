package com.zenraren.core;

import android.os.Build;

public class VersionHelper
{
    /**
     *  Returns the Android SDK version of this device
     * @return the device SDK version
     */
    public static int getVersion()
    {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Returns true if the Android Version of this device is greater or equal to the requested
     * @param requestedVersion the minimum SDK version
     * @return whether the device SDK version is at least requestedVersion
     */
    public static boolean hasMinVersion(int requestedVersion)
    {
        // Pass a Build.VERSION_CODES value, e.g. 28 for P. An equal version returns true.
        return Build.VERSION.SDK_INT >= requestedVersion;
    }
}
