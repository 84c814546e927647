package com.synerel.vplus.chat;

import android.view.View;

import com.synerel.vplus.chat.event.HideInputMenuEvent;

import org.greenrobot.eventbus.EventBus;

class CameraClickListener implements View.OnClickListener {

    final ChatFragment fragment;

    CameraClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        // First hands HideInputMenuEvent(false) to post. ChatFragment's handler for that event
        // passes the flag to hideBottomPanel.
        EventBus.getDefault().post(new HideInputMenuEvent(false));
        fragment.openCamera();
    }

}
