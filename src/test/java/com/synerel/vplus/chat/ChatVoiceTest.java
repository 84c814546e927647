/*
 * Switches the chat input to voice and drives the talk button with raw touch events through
 * press(). A 1.3 s hold sends one voice message, and a 1.3 s hold ending above the button sends
 * nothing. A 0.3 s hold is refused as too short, a zero-length hold as failed, and the server must
 * end with only the first message.
 */
package com.synerel.vplus.chat;

import android.view.MotionEvent;
import android.view.View;

import com.synerel.vplus.Flows;
import com.synerel.vplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J8 voice: hold to talk sends a recording of at least 1 s; sliding up cancels; a short press is refused. */
@RunWith(RobolectricTestRunner.class)
public class ChatVoiceTest {
    @Test
    public void holdToTalkSendsSlideUpCancelsShortIsRefused() throws Exception {
        AppHost host = new AppHost();
        long member = Flows.loginByPhone(host, "13800000031");
        Flows.openChat(host);
        host.top().findViewById(R.id.btn_voice_switch).performClick();
        View talk = host.top().findViewById(R.id.btn_voice);
        assertTrue(talk.isShown());

        press(host, talk, 1300, 10);
        host.waitFor("voice sent", () -> AppHost.server().sentMessages(member).size() == 1);
        Map<String, Object> sent = AppHost.server().sentMessages(member).get(0);
        assertEquals("voice", sent.get("msgType"));
        // With 32-byte frames of 20 ms after a 6-byte header, more than 1606 bytes means more than
        // 50 frames, so over 1 s of sound.
        assertTrue(((byte[]) sent.get("media")).length > 6 + 32 * 50);

        // Ending at y = -50, above the button, cancels the recording.
        press(host, talk, 1300, -50);
        press(host, talk, 300, 10);
        assertEquals(host.top().getString(R.string.record_no_less_1s), ShadowToast.getTextOfLatestToast());
        press(host, talk, 0, 10);
        assertEquals(host.top().getString(R.string.record_failed), ShadowToast.getTextOfLatestToast());
        host.settle();
        // Only the first press reached the server.
        assertEquals(1, AppHost.server().sentMessages(member).size());
    }

    /** Holds the button for ms, with the finger ending at y. */
    private static void press(AppHost host, View talk, long ms, float y) throws InterruptedException {
        // Down at (10, 10), then a real sleep so the recording runs for ms, then move and up at y
        // with event times matching the hold.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Thread.sleep(ms);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, ms, MotionEvent.ACTION_MOVE, 10, y, 0));
        talk.dispatchTouchEvent(MotionEvent.obtain(0, ms, MotionEvent.ACTION_UP, 10, y, 0));
        host.settle();
        // A further real pause separates this press from the next.
        Thread.sleep(250);
    }
}
