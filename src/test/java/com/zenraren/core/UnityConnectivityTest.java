/*
 * Checks UnityConnectivity against network states forged through Robolectric's ConnectivityManager
 * shadow. Each test first starts the game activity so that UnityPlayer.currentActivity is set,
 * because setNetwork reads its connectivity service. The after hook clears that static again. The
 * expected results match the rules in Connectivity: -1 and false with no network, and fast only on
 * Wi-Fi or on mobile from 3G on.
 */
package com.zenraren.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class UnityConnectivityTest
{
    @Before
    public void startGame()
    {
        // Must run before setNetwork, which dereferences UnityPlayer.currentActivity.
        ZenrarenGameActivityTest.start(null);
    }

    @After
    public void resetUnity()
    {
        // The activity is static state, so clearing it keeps one test's activity from reaching the
        // next.
        UnityPlayer.currentActivity = null;
    }

    private static void setNetwork(int type, int subType)
    {
        ConnectivityManager manager = (ConnectivityManager) UnityPlayer.currentActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A negative type stands for "no active network" and sets null. Any other type gives a
        // NetworkInfo that is available and in the CONNECTED state.
        shadowOf(manager).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, subType, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void wifiIsConnectedAndFast()
    {
        // The subtype is 0 because Wi-Fi is judged fast whatever its subtype holds.
        setNetwork(ConnectivityManager.TYPE_WIFI, 0);
        assertEquals(ConnectivityManager.TYPE_WIFI, UnityConnectivity.getConnectionType());
        assertTrue(UnityConnectivity.isConnected());
        assertTrue(UnityConnectivity.isConnectedWifi());
        assertFalse(UnityConnectivity.isConnectedMobile());
        assertTrue(UnityConnectivity.hasFastConnection());
    }

    @Test
    public void mobileIsFastOnLteAndSlowOnEdge()
    {
        setNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
        assertEquals(TelephonyManager.NETWORK_TYPE_LTE, UnityConnectivity.getSubConnectionType());
        assertTrue(UnityConnectivity.isConnectedMobile());
        assertFalse(UnityConnectivity.isConnectedWifi());
        assertTrue(UnityConnectivity.hasFastConnection());

        // The second setNetwork replaces the first network without restarting the activity, so the
        // result follows the current network and is not kept from the earlier call.
        setNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE);
        assertTrue(UnityConnectivity.isConnectedMobile());
        assertFalse(UnityConnectivity.hasFastConnection());
    }

    @Test
    public void noNetwork()
    {
        // -1 takes the null branch of setNetwork, so every getter sees no active network at all.
        setNetwork(-1, 0);
        assertEquals(-1, UnityConnectivity.getConnectionType());
        assertEquals(-1, UnityConnectivity.getSubConnectionType());
        assertFalse(UnityConnectivity.isConnected());
        assertFalse(UnityConnectivity.isConnectedWifi());
        assertFalse(UnityConnectivity.isConnectedMobile());
        assertFalse(UnityConnectivity.hasFastConnection());
    }
}
