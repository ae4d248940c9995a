/*
 * Gives Unity a set of static connectivity queries, each forwarding to the matching Connectivity
 * method with the current Unity activity as its Context.
 */
package com.zenraren.core;

import android.content.Context;

import com.unity3d.player.UnityPlayer;

public class UnityConnectivity
{
    public static int getConnectionType()
    {
        return Connectivity.getConnectionType(getContext());
    }
    /**
     * Read on every call, so each query uses whichever activity UnityPlayer holds at that moment.
     */
    private static Context getContext()
    {
        return UnityPlayer.currentActivity;
    }
    public static int getSubConnectionType()
    {
        return Connectivity.getSubConnectionType(getContext());
    }
    public static boolean hasFastConnection()
    {
        return Connectivity.isConnectedFast(getContext());
    }

    public static boolean isConnected()
    {
        return Connectivity.isConnected(getContext());
    }
    public static boolean isConnectedMobile()
    {
        return Connectivity.isConnectedMobile(getContext());
    }
    public static boolean isConnectedWifi()
    {
        return Connectivity.isConnectedWifi(getContext());
    }

}
