/*
 * Locates the app's main expansion (obb) file and reports whether it can be read. getFileName
 * builds the main file name from the installed package's version code, and HasMainObb and
 * getSaveFileName both pass that name to the downloader Helpers. getDevDownloadUrl separately
 * builds a download URL from the version name, version code and a build type from manifest
 * meta-data. All methods are static and share no state.
 */
package com.zenraren.core.obb;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.google.android.vending.expansion.downloader.Helpers;
import com.zenraren.core.ZenrarenHelper;

public class ObbHelper
{
    public enum EFileAccessResult
    {
        NEED_PERMISSION,
        FILE_DOES_NOT_EXIST,
        OK,
        ERROR
    }
    
    /**
     * Maps the integer from Helpers.getFileStatus to a result: 0 to OK, 1 to FILE_DOES_NOT_EXIST,
     * 2 to ERROR or NEED_PERMISSION, and any other value to ERROR. Every branch logs at error
     * level, success included.
     */
    public static EFileAccessResult HasMainObb(Context context)
    {
        final int fileStatus = Helpers.getFileStatus(context, getFileName(context));
        EFileAccessResult result;
        switch (fileStatus)
        {
            case 0:
                Log.e(ZenrarenHelper.LOG_TAG, "Obb file is readable, fileStatus: " + fileStatus);
                result = EFileAccessResult.OK;
                break;

            case 1:
                Log.e(ZenrarenHelper.LOG_TAG, "Obb file does not exist, fileStatus: " + fileStatus);
                result = EFileAccessResult.FILE_DOES_NOT_EXIST;
                break;

            case 2:
                Log.e(ZenrarenHelper.LOG_TAG, "Failed to read obb file, fileStatus: " + fileStatus);
                // A read failure without storage permission means the permission still has to be requested
                result = (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) ?
                        EFileAccessResult.ERROR : EFileAccessResult.NEED_PERMISSION;
                break;
                
            default:
                Log.e(ZenrarenHelper.LOG_TAG, "Unknown fileStatus: " + fileStatus);
                result = EFileAccessResult.ERROR;
                break;
        }
        
        return result;
    }
    
    public static String getSaveFileName(Context context)
    {
        // If getFileName returned null because the package lookup failed, that null is passed to
        // Helpers unchanged.
        return Helpers.generateSaveFileName(context, getFileName(context));
    }
    
    public static String getFileName(Context context)
    {
        final int versionCode;
        try
        {
            final PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pInfo.versionCode;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
            // Returns null when the app's own package cannot be found, so callers receive null
            // rather than a name.
            return null;
        }
        
        // Passing true selects the main expansion file rather than the patch file, named for the
        // current version code.
        return Helpers.getExpansionAPKFileName(context, true, versionCode);
    }

    public static String getDevDownloadUrl(Context context, ApplicationInfo appInfo)
    {
        final String version;
        final int versionCode;
        try
        {
            final PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
            versionCode = pInfo.versionCode;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
            return null;
        }

        // The caller's appInfo must carry its meta-data bundle. A missing "zenrarenBuildType" key
        // falls back to "Live", and the value is lowercased to form the path segment.
        final String buildType = appInfo.metaData.getString("zenrarenBuildType", "Live").toLowerCase();
        // For example, versionName "1.2", versionCode 34 and build type "live" give a path ending
        // in "/live/SuperSpellHeroes_v1.2.34.main.obb".
        final String url = "https://cdn.game-assets.example/" + buildType + "/SuperSpellHeroes_v" + version + '.' + versionCode + ".main.obb";
        Log.i(ZenrarenHelper.LOG_TAG, "Url: " + url);
        return url;
    }
}
