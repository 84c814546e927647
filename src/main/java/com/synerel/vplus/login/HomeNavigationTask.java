/*
 * Opens HomeActivity from the given activity with a swipe transition, then schedules HomeDelayTask
 * 300 ms later to run BaseActivity.finishAllOnExit.
 */
package com.synerel.vplus.login;

import android.app.Activity;
import android.content.Intent;

import com.synerel.vplus.R;
import com.synerel.vplus.common.ThreadUtils;
import com.synerel.vplus.launch.activity.HomeActivity;

final class HomeNavigationTask implements Runnable {
    final Activity activity;

    HomeNavigationTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, HomeActivity.class));
        // overridePendingTransition has to come right after startActivity to apply to that launch.
        activity.overridePendingTransition(R.anim.swipe_up_in, R.anim.swipe_down_out);
        ThreadUtils.postDelayed(300L, new HomeDelayTask(this));
    }
}
