/*
 * On click it posts a HideInputMenuEvent on the default EventBus, then starts MapActivity from the
 * fragment with request code 1. The result therefore comes back to that fragment.
 */
package com.synerel.vplus.chat;

import android.content.Intent;
import android.view.View;

import com.synerel.vplus.chat.event.HideInputMenuEvent;
import com.synerel.vplus.map.MapActivity;

import org.greenrobot.eventbus.EventBus;

class MapButtonClickListener implements View.OnClickListener {
    final ChatFragment fragment;

    MapButtonClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new HideInputMenuEvent(false));

        Intent intent = new Intent(this.fragment.getActivity(), MapActivity.class);
        this.fragment.startActivityForResult(intent, 1);
    }
}
