/*
 * Click handler bound to one ChatFragment. Each click broadcasts a request to hide the input panel
 * without animation, then asks that fragment to open its gallery.
 */
package com.synerel.vplus.chat;

import android.view.View;

import com.synerel.vplus.chat.event.HideInputMenuEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts HideInputMenuEvent(false) and then opens the fragment's gallery.
 */
class GalleryClickListener implements View.OnClickListener {
    final ChatFragment fragment;

    GalleryClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The event is posted first, so it goes out before the gallery opens.
        EventBus.getDefault().post(new HideInputMenuEvent(false));
        fragment.openGallery();
    }
}
