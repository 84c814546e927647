/*
 * Plays a chat voice message when its bubble is clicked. The static fields isPlaying,
 * currentListener and playingMessageId hold one playback shared by all bubbles. A click first
 * stops whatever is playing; playVoice then sets the audio route, starts the MediaPlayer and the
 * icon animation, and marks a received message read. stopVoice runs on a new click or from
 * VoiceCompletionListener at the end. It undoes these steps and asks the adapter to redraw, so
 * bubbles see the cleared playingMessageId.
 */
package com.synerel.vplus.chat;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.synerel.vplus.R;
import com.synerel.vplus.commonui.ToastHelper;
import com.synerel.vplus.chat.support.MessageTextBuilder;
import com.synerel.vplus.chat.model.ChatMessage;
import com.synerel.vplus.chat.store.ChatMsgStore;
import com.synerel.vplus.chat.utils.FileUtils;
import com.synerel.vplus.http.HttpRequest;

import java.io.File;

public class VoicePlayListener implements View.OnClickListener {
    /**
     * The listener whose voice is playing; onClick uses it to stop that playback first.
     */
    public static VoicePlayListener currentListener = null;
    public static boolean isPlaying = false;
    private ChatMessage message;
    private ImageView unreadDotView;
    private BaseAdapter adapter;
    private ImageView voiceIconView;
    private Activity activity;
    /**
     * Set when playback begins and cleared in stopVoice.
     */
    public static Long playingMessageId;

    public VoicePlayListener(ChatMessage message, ImageView voiceIconView,
                             ImageView unreadDotView, BaseAdapter adapter, Activity activity) {
        this.message = message;
        this.unreadDotView = unreadDotView;
        this.adapter = adapter;
        this.voiceIconView = voiceIconView;
        this.activity = activity;
    }

    /**
     * Assigned by startAnimation and stopped by stopVoice.
     */
    private AnimationDrawable animation = null;
    /**
     * Package-visible so VoiceCompletionListener can release it and set it to null.
     */
    MediaPlayer mediaPlayer = null;

    @Override
    public void onClick(View v) {
        // One voice plays at a time: the current one is stopped, even if it is this same message,
        // and playback then restarts from the beginning.
        if (isPlaying) {
            currentListener.stopVoice();
        }

        playVoice(this.message.localPath);
    }

    private void playVoice(String filePath) {
        // An empty path shows a toast. A received voice not yet downloaded is fetched first and
        // played by VoiceDownloadCallback; another missing file returns silently.
        if (TextUtils.isEmpty(filePath)) {
            ToastHelper.showToast("语音加载失败");
            Log.e("VoicePlayListener", "playVoice() filePath is empty");
            return;
        }

        if (!FileUtils.fileExists(filePath)) {
            if (!message.isFromMember() && !TextUtils.isEmpty(message.url)) {
                HttpRequest.get(message.url).execute(new VoiceDownloadCallback(this, new File(filePath)));
            }
            return;
        }

        playingMessageId = message.id;
        AudioManager audioManager = (AudioManager) activity
                .getSystemService(Context.AUDIO_SERVICE);
        mediaPlayer = new MediaPlayer();
        // With the feature enabled, audio goes to the speaker on the ring stream; otherwise the
        // speaker is off, the mode is in-call, and playback uses the voice-call stream.
        if (MessageTextBuilder.isFeatureEnabled()) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
        } else {
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
        }
        // 播放录音
        try {
            mediaPlayer.setDataSource(filePath);
            // prepare is synchronous, so an unreadable file throws here and reaches the catch
            // before isPlaying is set.
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(new VoiceCompletionListener(this));
            // isPlaying and currentListener are set before start, so a later click can stop this
            // player.
            isPlaying = true;
            currentListener = this;
            mediaPlayer.start();
            startAnimation();
            // If a received voice is not yet read and its dot is visible, hides the dot, marks it
            // read and saves the message.
            if (!message.isFromMember() && !message.read && unreadDotView != null
                    && unreadDotView.getVisibility() == View.VISIBLE) {
                unreadDotView.setVisibility(View.INVISIBLE);
                message.read = true;
                ChatMsgStore.update(message);
            }
        } catch (Exception e) {
            Log.e("VoicePlayListener", "播放语音出错", e);
            // A player that never started is released here, as stopVoice will not reach it.
            if (!isPlaying) {
                mediaPlayer.release();
            }
        }
    }

    /**
     * Swaps in the animated icon for the message's side and starts it. The cast needs the drawable
     * set by setImageResource to be an AnimationDrawable.
     */
    private void startAnimation() {
        // Begin play voice, will animate the button image
        if (!this.message.isFromMember()) {
            voiceIconView.setImageResource(R.drawable.voice_from_icon);
        } else {
            voiceIconView.setImageResource(R.drawable.voice_to_icon);
        }
        animation = (AnimationDrawable) voiceIconView.getDrawable();
        animation.start();
    }

    /**
     * Restores the still icon, stops and releases the player if there is one, resets the audio
     * route to normal with the speaker off, clears the shared playing state, and redraws the list.
     */
    public void stopVoice() {
        animation.stop();
        if (!this.message.isFromMember()) {
            voiceIconView.setImageResource(R.drawable.chatfrom_voice_playing);
        } else {
            voiceIconView.setImageResource(R.drawable.chatto_voice_playing);
        }

        // Stop play voice
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        // Playback set the audio route; the normal mode with the speaker off is restored.
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(false);
        isPlaying = false;
        playingMessageId = null;
        // The redraw lets bubbles pick up the cleared playing state.
        adapter.notifyDataSetChanged();
    }
}
