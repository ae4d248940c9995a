/*
 * Checks ObbHelper's main expansion file name, its path in the app's OBB folder, its access status
 * and the dev download URL. The before hook registers external storage so that getObbDir resolves
 * to a real folder under the app package of the test run. The status test walks one path through
 * being missing, an empty file, and a directory both without and with the storage permission.
 */
package com.zenraren.core.obb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ObbHelperTest
{
    private Application app;

    @Before
    public void sharedStorage()
    {
        ShadowEnvironment.addExternalDir("sdcard");
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void mainFileNameAndPlace()
    {
        // Built as main.versionCode.packageName.obb, here with version code 1.
        assertEquals("main.1.com.zenraren.game.obb", ObbHelper.getFileName(app));
        assertEquals(new File(app.getObbDir(), "main.1.com.zenraren.game.obb").getPath(), ObbHelper.getSaveFileName(app));
    }

    @Test
    public void hasMainObbTellsEachState() throws Exception
    {
        File file = new File(ObbHelper.getSaveFileName(app));
        // Nothing has been created at the path yet.
        assertEquals(ObbHelper.EFileAccessResult.FILE_DOES_NOT_EXIST, ObbHelper.HasMainObb(app));

        file.getParentFile().mkdirs();
        // An empty file is enough to count as OK, because only opening it for reading is checked.
        new FileOutputStream(file).close();
        assertEquals(ObbHelper.EFileAccessResult.OK, ObbHelper.HasMainObb(app));

        file.delete();
        // A directory in the file's place exists but can't be opened as a file. Without
        // WRITE_EXTERNAL_STORAGE this reads as NEED_PERMISSION, and once the permission is granted
        // the same state reads as ERROR.
        file.mkdir();
        assertEquals(ObbHelper.EFileAccessResult.NEED_PERMISSION, ObbHelper.HasMainObb(app));
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        assertEquals(ObbHelper.EFileAccessResult.ERROR, ObbHelper.HasMainObb(app));
    }

    @Test
    public void devDownloadUrlFollowsBuildType() throws Exception
    {
        ApplicationInfo appInfo = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
        // With the default metadata, the URL points into the live folder.
        assertTrue(ObbHelper.getDevDownloadUrl(app, appInfo).endsWith("/live/SuperSpellHeroes_v1.0.1.main.obb"));

        // Changing zenrarenBuildType in the metadata to Dev switches the URL to the dev folder, so
        // the URL is built from the ApplicationInfo passed in.
        appInfo.metaData.putString("zenrarenBuildType", "Dev");
        assertTrue(ObbHelper.getDevDownloadUrl(app, appInfo).contains("/dev/"));
    }
}
