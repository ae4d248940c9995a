// Stand-in for Unity's UnityPlayerActivity: the engine can't be had here. It makes itself the
// current activity and shows a focused view, as the engine's player view does.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class UnityPlayerActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;

        View playerView = new View(this);
        playerView.setFocusable(true);
        playerView.setFocusableInTouchMode(true);
        setContentView(playerView);
        playerView.requestFocus();
    }
}
