package com.zenraren.core;

import android.app.Application;
import android.content.Context;
import android.os.Vibrator;
import android.util.Log;

import com.google.firebase.FirebaseApp;

public class ZenrarenApplication extends Application
{
    @Override
    public void onCreate()
    {
        Log.d(ZenrarenHelper.LOG_TAG, "ZenrarenApplication.onCreate() Start");

        super.onCreate();

        Log.d(ZenrarenHelper.LOG_TAG, "ZenrarenApplication.onCreate() Init FirebaseApp");
        FirebaseApp.initializeApp(this);
        Log.d(ZenrarenHelper.LOG_TAG, "ZenrarenApplication.onCreate() Init Vibration");
        // Until this runs, every ZenrarenVibrator call is a no-op. A null service is treated as no
        // vibrator.
        ZenrarenVibrator.initialize((Vibrator)getSystemService(Context.VIBRATOR_SERVICE));

        Log.d(ZenrarenHelper.LOG_TAG, "ZenrarenApplication.onCreate() End");
    }


}
