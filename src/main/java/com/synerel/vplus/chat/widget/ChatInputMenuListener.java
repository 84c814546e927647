/*
 * Host callbacks for sending typed text and for touches on the voice button.
 */
package com.synerel.vplus.chat.widget;

import android.view.MotionEvent;
import android.view.View;

public interface ChatInputMenuListener {

    void onSendText(String text);

    boolean onVoiceTouch(View v, MotionEvent event);

}
