// Stand-in for Google's Firebase client, whose real start needs the Google project's config and
// servers. It only keeps the app's default instance.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp
{
    private static FirebaseApp defaultInstance;

    public static synchronized FirebaseApp initializeApp(Context context)
    {
        if (defaultInstance == null)
        {
            defaultInstance = new FirebaseApp();
        }
        return defaultInstance;
    }
}
