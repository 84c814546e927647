package com.synerel.vplus.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.synerel.vplus.Flows;
import com.synerel.vplus.R;
import com.synerel.vplus.chat.model.ChatMessage;
import com.synerel.vplus.chat.store.ChatMsgStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import host.AppHost;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J8 photo and J9 media: a camera photo reaches the server; a received image opens big; voice plays. */
@RunWith(RobolectricTestRunner.class)
public class ChatMediaTest {
    @Test
    public void photoIsSentReceivedImageOpensBigAndVoicePlays() throws Exception {
        AppHost host = new AppHost();
        long member = Flows.loginByPhone(host, "13800000023");
        ChatActivity chat = Flows.openChat(host);
        ListView list = (ListView) chat.findViewById(R.id.listview);
        byte[] png;
        // The image the server serves is used both as the camera's photo and as the pushed image,
        // so every later byte comparison has one reference.
        try (InputStream in = new URL(AppHost.server().baseUrl() + "/media/avatar.png").openStream()) {
            png = in.readAllBytes();
        }

        chat.findViewById(R.id.btn_attach).performClick();
        host.advance(200);
        ((GridView) chat.findViewById(R.id.attach_panel)).getChildAt(0).performClick();
        host.settle();
        // Tapping the first attach item launches the camera outside the app, and the last intent
        // in host.outside is that launch; the test plays the camera by writing the PNG to the file
        // named in its EXTRA_OUTPUT.
        Intent camera = host.outside.get(host.outside.size() - 1);
        Files.write(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), png);
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, null);
        host.waitFor("photo sent", () -> AppHost.server().sentMessages(member).size() == 1);
        ChatMessage photo = newest();
        // The bytes that reached the server must equal the file that the stored photo message
        // points to.
        assertArrayEquals(Files.readAllBytes(new File(photo.localPath).toPath()),
                (byte[]) AppHost.server().sentMessages(member).get(0).get("media"));

        // A picked gallery item whose query finds no row is refused with a toast.
        chat.findViewById(R.id.btn_attach).performClick();
        host.advance(200);
        ((GridView) chat.findViewById(R.id.attach_panel)).getChildAt(1).performClick();
        host.settle();
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(chat).receiveResult(host.outside.get(host.outside.size() - 1), Activity.RESULT_OK,
                new Intent().setData(picked));
        assertEquals(chat.getString(R.string.empty_image_path), ShadowToast.getTextOfLatestToast());

        AppHost.server().pushMedia(member, "IMAGE", png, "png");
        // A count of 2 is the photo row plus the pushed image row, so row 1 is the image.
        host.waitFor("image row", () -> list.getCount() == 2);
        ChatMessage image = newest();
        host.waitFor("image downloaded", () -> new File(image.localPath).exists());
        // Deleting the downloaded file makes the big view fetch it again; the later byte check
        // shows the file came back with the served PNG and no error dialog was raised.
        assertTrue(new File(image.localPath).delete());
        row(host, list, 1).findViewById(R.id.msg_content).performClick();
        host.waitFor("big image", () -> host.top() instanceof ShowImageActivity
                && ((ShowImageActivity) host.top()).imageLoaded);
        assertNull(AppHost.dialog());
        assertArrayEquals(png, Files.readAllBytes(new File(image.localPath).toPath()));
        host.top().findViewById(R.id.image).performClick();
        host.waitFor("closed", () -> host.top() == chat);

        // At 20 ms a frame, 60 frames last 1.2 s and 150 frames last 3 s; the first row shows 1",
        // so the shown duration keeps whole seconds.
        AppHost.server().pushMedia(member, "AUDIO", amr(60), "amr");
        AppHost.server().pushMedia(member, "AUDIO", amr(150), "amr");
        host.waitFor("voice rows", () -> list.getCount() == 4);
        View first = row(host, list, 2);
        assertEquals("1\"", ((TextView) first.findViewById(R.id.duration_text)).getText().toString());
        assertTrue(first.findViewById(R.id.unread_dot).isShown());
        first.findViewById(R.id.msg_content).performClick();
        host.waitFor("first plays", () -> VoicePlayListener.isPlaying);
        long firstId = VoicePlayListener.playingMessageId;
        // One message older than firstId + 1 is the clip just played, given the two pushed clips
        // have consecutive ids, which the next wait also relies on; it must now be stored as read.
        assertTrue(ChatMsgStore.loadMessagesDesc(1, firstId + 1).get(0).read);
        // Tapping the second voice row switches playback to that clip, and the first row's unread
        // dot is then gone.
        row(host, list, 3).findViewById(R.id.msg_content).performClick();
        host.waitFor("second plays", () -> VoicePlayListener.isPlaying && VoicePlayListener.playingMessageId == firstId + 1);
        assertFalse(row(host, list, 2).findViewById(R.id.unread_dot).isShown());
        // Played out, the voice gives the speaker back.
        host.waitFor("played", () -> !VoicePlayListener.isPlaying);
        assertFalse(((AudioManager) chat.getSystemService(Context.AUDIO_SERVICE)).isSpeakerphoneOn());
    }

    /**
     * The newest stored message: a page of size 1 with no id bound.
     */
    private static ChatMessage newest() {
        return ChatMsgStore.loadMessagesDesc(1, null).get(0);
    }

    /**
     * ListView only has children for visible rows, indexed from the first visible position, so the
     * row is scrolled into view and laid out before it is read; e.g. position 3 with first visible
     * 1 is child 2.
     */
    private static View row(AppHost host, ListView list, int position) {
        list.setSelection(position);
        host.settle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** AMR-NB with 20 ms frames of mode 7 (32 bytes each). */
    private static byte[] amr(int frames) {
        // Copies the six-byte header into an array sized for the frames, zero-filled after it;
        // e.g. 60 frames give 6 + 32 * 60 = 1926 bytes.
        byte[] b = Arrays.copyOf("#!AMR\n".getBytes(), 6 + 32 * frames);
        for (int i = 6; i < b.length; i += 32) {
            // Each 32-byte frame starts with the byte 0x3c, and the rest of the frame stays zero.
            b[i] = 0x3c;
        }
        return b;
    }
}
