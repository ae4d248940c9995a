/*
 * Each public method fetches the active NetworkInfo anew through getNetworkInfo and reads its
 * type, subtype or connected state, so a null NetworkInfo becomes -1 or false. isConnectedFast
 * adds a speed rule: isConnectionFast decides by network type first, then by mobile subtype.
 * Nothing is cached between calls, so two calls in a row can see different networks.
 */
package com.zenraren.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Static checks of the active network that ConnectivityManager reports. Type and subtype are -1
 * when there is no active network.
 */
public class Connectivity
{
    private static NetworkInfo getNetworkInfo(Context context)
    {
        // The context must be non-null, and the cast relies on the connectivity service being a
        // ConnectivityManager.
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Android returns null here when no network is active, which is the case every caller
        // below checks for.
        return connectivityManager.getActiveNetworkInfo();
    }

    public static int getConnectionType(Context context)
    {
        NetworkInfo info = getNetworkInfo(context);
        return info != null ? info.getType() : -1;
    }

    public static int getSubConnectionType(Context context)
    {
        NetworkInfo info = getNetworkInfo(context);
        return info != null ? info.getSubtype() : -1;
    }

    public static boolean isConnected(Context context)
    {
        NetworkInfo info = getNetworkInfo(context);
        // Non-null alone is not enough, because a network can be active but not yet connected.
        return info != null && info.isConnected();
    }

    public static boolean isConnectedWifi(Context context)
    {
        NetworkInfo info = getNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isConnectedMobile(Context context)
    {
        NetworkInfo info = getNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean isConnectedFast(Context context)
    {
        NetworkInfo info = getNetworkInfo(context);
        // Type and subtype come from the same NetworkInfo object, so they describe one network
        // even if the active network changes meanwhile.
        return info != null && info.isConnected() && isConnectionFast(info.getType(), info.getSubtype());
    }

    /**
     * Wi-Fi and Ethernet are fast; mobile is fast from 3G on.
     */
    private static boolean isConnectionFast(int type, int subType)
    {
        // Wi-Fi and Ethernet count as fast whatever their subtype holds.
        if (type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_ETHERNET)
        {
            return true;
        }
        // Any other non-mobile type counts as slow.
        if (type != ConnectivityManager.TYPE_MOBILE)
        {
            return false;
        }
        // For example, TYPE_MOBILE with NETWORK_TYPE_LTE returns true here, while TYPE_MOBILE with
        // NETWORK_TYPE_EDGE falls through to the default and returns false.
        switch (subType)
        {
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_NR:
                return true;
            default:
                // GPRS, EDGE, CDMA, 1xRTT, IDEN and unknown
                return false;
        }
    }
}
