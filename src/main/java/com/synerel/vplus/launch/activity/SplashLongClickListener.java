/*
 * Opens the TestConfigActivity screen when a splash view is long-pressed, starting it from the
 * splash activity.
 */
package com.synerel.vplus.launch.activity;

import android.content.Intent;
import android.view.View;

import com.synerel.vplus.debug.TestConfigActivity;

class SplashLongClickListener implements View.OnLongClickListener
{
    final SplashActivity activity;

    SplashLongClickListener(SplashActivity splashActivity)
    {
        activity = splashActivity;
    }

    public boolean onLongClick(View v)
    {
        activity.startActivity(new Intent(activity, TestConfigActivity.class));
        // Returning true consumes the long press.
        return true;
    }
}
