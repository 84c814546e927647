package com.synerel.vplus.chat.widget;

import android.view.MotionEvent;
import android.view.View;

interface ChatPrimaryMenuListener {
    void toggleBottomPanel();

    void onSendText(String text);

    boolean onVoiceTouch(View v, MotionEvent event);

    void hideBottomPanel();

    void showAttachMenu();

    void showMoreMenu();
}
