/*
 * EventBus subscriber that forwards each unread count event to the home screen's badge, delivered
 * on the main thread so that the view can be updated.
 */
package com.synerel.vplus.launch.activity;

import com.synerel.vplus.chat.event.UnreadCountEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnreadMsgSubscriber {
    final HomeActivity home;

    UnreadMsgSubscriber(HomeActivity home) {
        this.home = home;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnreadMsgCountChangedEvent(UnreadCountEvent event) {
        home.updateUnreadBadge(event.count);
    }
}
