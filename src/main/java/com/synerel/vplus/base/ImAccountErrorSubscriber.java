/*
 * EventBus subscriber owned by one BaseActivity that handles ImAccountErrorEvent on the main
 * thread by logging the user out, removing the sticky event and calling LoginManager.forceLogout.
 * Because the subscription is sticky, an event posted while no activity is resumed is delivered to
 * whichever activity resumes next.
 */
package com.synerel.vplus.base;

import android.util.Log;

import com.synerel.vplus.chat.event.ImAccountErrorEvent;
import com.synerel.vplus.session.UserManager;
import com.synerel.vplus.login.LoginManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImAccountErrorSubscriber {
    final BaseActivity activity;

    ImAccountErrorSubscriber(BaseActivity activity) {
        this.activity = activity;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onIMAccountErrorEvent(ImAccountErrorEvent event) {
        Log.i("BaseActivity", "receive IMAccountErrorEvent, logoutAlert, currentActivity=" + activity.getClass().getName());
        UserManager.getInstance().logout();
        //移除此event,以免多次回调onIMAccountErrorEvent
        EventBus.getDefault().removeStickyEvent(ImAccountErrorEvent.class);
        LoginManager.forceLogout();
    }
}
