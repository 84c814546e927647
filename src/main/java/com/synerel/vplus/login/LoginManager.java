/*
 * Session transitions. A forced logout shows a relogin dialog on the top activity, and relogin
 * restarts at SplashActivity. Login success stores the profile, posts an ImSyncEvent on the
 * default EventBus and opens the home screen. UI steps go through ThreadUtils.runOnUiThread or
 * postDelayed rather than running inline.
 */
package com.synerel.vplus.login;

import android.app.Activity;
import android.content.Intent;

import com.synerel.vplus.R;
import com.synerel.vplus.base.BaseActivity;
import com.synerel.vplus.chat.event.ImSyncEvent;
import com.synerel.vplus.common.ThreadUtils;
import com.synerel.vplus.session.UserManager;
import com.synerel.vplus.launch.activity.SplashActivity;
import com.synerel.vplus.login.profile.UserProfile;

import org.greenrobot.eventbus.EventBus;

public class LoginManager {
    public static void forceLogout() {
        // The session is cleared before the dialog appears, so both dialog choices start from a
        // logged-out state.
        UserManager.getInstance().logout();
        BaseActivity top = BaseActivity.getTopActivity();
        // With no top activity the logout still happens, but no dialog is shown.
        if (top != null) {
            ThreadUtils.runOnUiThread(new LogoutDialogTask(top));
        }
    }

    public static void restartToSplash(Activity activity) {
        UserManager.getInstance().logout();
        if (activity != null) {
            Intent intent = new Intent(activity, SplashActivity.class);
            // NEW_TASK plus the delayed SplashDelayTask lets the splash screen start before
            // BaseActivity.finishAllOnLogout runs 300 ms later.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("no_animate", true);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.swipe_up_in, R.anim.swipe_down_out);
            ThreadUtils.postDelayed(300L, new SplashDelayTask());
        }
    }

    public static void onLoginSuccess(UserProfile profile, Activity activity) {
        UserManager.getInstance().onLogin(profile);
        EventBus.getDefault().post(new ImSyncEvent());
        if (activity != null) {
            ThreadUtils.runOnUiThread(new HomeNavigationTask(activity));
        }
    }

    public static void exitAppLater() {
        ThreadUtils.runOnUiThread(new ExitTask());
    }
}
