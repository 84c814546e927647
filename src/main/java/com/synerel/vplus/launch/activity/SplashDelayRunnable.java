package com.synerel.vplus.launch.activity;

class SplashDelayRunnable implements Runnable
{
    final SplashActivity activity;

    SplashDelayRunnable(SplashActivity splashActivity)
    {
        activity = splashActivity;
    }

    public void run()
    {
        // While the activity is stopped, only mark the start as pending instead of going home.
        if (activity.stopped)
        {
            activity.pendingStart = true;
        } else
        {
            activity.tryEnterHome();
        }
    }
}
