/*
 * Handles a request to show chat by always posting a sticky ShowChatEvent first. If the app is in
 * the foreground and a top activity exists, it brings that task forward and opens ChatActivity.
 * Otherwise it starts SplashActivity in a new task with a no_animate extra, and the sticky event
 * waits for the next subscriber.
 */
package com.synerel.vplus.chat;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.synerel.vplus.base.BaseActivity;
import com.synerel.vplus.chat.event.ShowChatEvent;
import com.synerel.vplus.chat.event.RefreshChatMsgListEvent;
import com.synerel.vplus.common.AppUtils;
import com.synerel.vplus.launch.activity.SplashActivity;

public class ShowChatMsgReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Posted sticky and before the branch, so the event stays available even when the app has
        // to be launched first.
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new ShowChatEvent());
        if (AppUtils.isAppInForeground(context)) {
            Log.i("ShowChatMsgReceiver", "app is running, show it directly");

            BaseActivity activity = BaseActivity.getTopActivity();
            if (activity != null) {
                Log.i("ShowChatMsgReceiver", "moveTaskToFront and show chat");
                ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                manager.moveTaskToFront(activity.getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
                ChatActivity.openChatWindow(activity).start();

                // The refresh is posted only on this direct path.
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(new RefreshChatMsgListEvent());
                return;
            }
        }

        // Also reached when the app is in the foreground but no top activity is known.
        Log.i("ShowChatMsgReceiver", "app not running, launch it first");
        Intent launchIntent = new Intent(context, SplashActivity.class);
        launchIntent.putExtra("no_animate", true);
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launchIntent);
    }
}
