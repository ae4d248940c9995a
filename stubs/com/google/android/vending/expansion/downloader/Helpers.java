// Replacement for Helpers of Google's APK expansion downloader library, which no registry here
// serves: the three members that ObbHelper calls, doing the real work.
package com.google.android.vending.expansion.downloader;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class Helpers
{
    /** The name Google Play gives an expansion file: main|patch.versionCode.package.obb */
    public static String getExpansionAPKFileName(Context c, boolean mainFile, int versionCode)
    {
        return (mainFile ? "main." : "patch.") + versionCode + "." + c.getPackageName() + ".obb";
    }

    /** The file in the app's OBB folder, shared storage/Android/obb/package. */
    public static String generateSaveFileName(Context c, String fileName)
    {
        return c.getObbDir() + File.separator + fileName;
    }

    /** 0 when the file can be opened for reading, 1 when nothing is there, 2 otherwise. */
    public static int getFileStatus(Context c, String fileName)
    {
        File file = new File(generateSaveFileName(c, fileName));
        if (!file.exists())
        {
            return 1;
        }
        try (FileInputStream stream = new FileInputStream(file))
        {
            return 0;
        }
        catch (IOException e)
        {
            return 2;
        }
    }
}
