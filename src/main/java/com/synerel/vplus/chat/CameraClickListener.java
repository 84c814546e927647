package com.synerel.vplus.chat;

import android.view.View;

import com.synerel.vplus.chat.event.ConnectionStateEvent;

import org.greenrobot.eventbus.EventBus;

class CameraClickListener implements View.OnClickListener {

    final ChatFragment fragment;

    CameraClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        // First hands ConnectionStateEvent(false) to post. ChatFragment's handler for that event
        // passes the flag to hideBottomPanel.
        EventBus.getDefault().post(new ConnectionStateEvent(false));
        fragment.openCamera();
    }

}
