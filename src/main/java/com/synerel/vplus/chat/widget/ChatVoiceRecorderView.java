/*
 * Hold-to-record overlay for voice messages, driven by the voice button's touch events through
 * handleTouch. A press starts the VoiceRecorder, holds a dim-screen wake lock and shows the
 * overlay. Dragging above the button switches to a cancel hint. Releasing there discards the
 * recording; releasing elsewhere finishes it and hands the file path and rounded seconds to the
 * VoiceRecordCallback. EventBus events update a volume icon or a final countdown, and a
 * max-duration event finishes the recording as a release would.
 */
package com.synerel.vplus.chat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.PowerManager;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synerel.vplus.R;
import com.synerel.vplus.chat.VoicePlayListener;
import com.synerel.vplus.chat.event.MaxVoiceDurationEvent;
import com.synerel.vplus.chat.event.VoiceLevelEvent;
import com.synerel.vplus.chat.support.RecordResult;
import com.synerel.vplus.chat.support.VoiceRecorder;
import com.synerel.vplus.common.ClipboardUtil;
import com.synerel.vplus.commonui.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatVoiceRecorderView extends RelativeLayout {

    private VoiceRecorder recorder;
    private PowerManager.WakeLock wakeLock;

    /**
     * Fifteen frames, indices 0 to 14 in drawable order.
     */
    private Drawable[] volumeFrames;
    private TextView countdownText;
    /**
     * Time of the last release or cancel, in ms; -1 until the first one, which turns the
     * double-press guard off.
     */
    private long lastReleaseTime = -1L;
    /**
     * True between an accepted ACTION_DOWN and its release or cancel; it gates the MOVE, UP and
     * default branches.
     */
    private boolean recording = false;

    private ImageView volumeIcon;
    private ImageView cancelIcon;
    private TextView hintText;
    private View recordPanel;

    /**
     * Replaced on every touch event and cleared after one delivered result, so one recording
     * yields at most one onRecordFinished call.
     */
    private VoiceRecordCallback callback;


    public ChatVoiceRecorderView(Context context) {
        super(context);
        initViews(context);
    }

    public ChatVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ChatVoiceRecorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void finishRecording() {

        // Acts only when the recorder reports that it is recording; otherwise no toast is shown
        // and nothing is delivered.
        boolean isRecording = recorder.isRecording();

        try {
            if (isRecording) {
                RecordResult result = stopRecording();
                if (result.success) {
                    // Recordings shorter than 1000 ms are rejected with a toast and not delivered.
                    if (result.duration >= 1000L) {
                        if (callback != null) {
                            // Rounded to whole seconds: 1499 ms gives 1, and 1500 ms gives 2.
                            callback.onRecordFinished(getVoiceFilePath(), Math.round(result.duration / 1000f));
                            callback = null;
                        }
                    } else {
                        ToastHelper.show(R.string.record_no_less_1s);
                    }
                } else {
                    ToastHelper.show(R.string.record_failed);
                }
            }
        } catch (Exception e) {
            Log.e("ChatVoiceRecorderView", "录音出错", e);
            ToastHelper.show(R.string.record_error);
        }
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_chat_voice_recorder, this);

        volumeIcon = (ImageView) findViewById(R.id.iv_volume);
        cancelIcon = (ImageView) findViewById(R.id.iv_cancel);
        countdownText = (TextView) findViewById(R.id.tv_countdown);
        hintText = (TextView) findViewById(R.id.hint_message);
        recordPanel = findViewById(R.id.rl_record);

        recorder = new VoiceRecorder();

        volumeFrames = new Drawable[]{
                ResourcesCompat.getDrawable(getResources(), R.drawable.recorder_volume_0, null),
                ResourcesCompat.getDrawable(getResources(), R.drawable.recorder_volume_1, null),
                ResourcesCompat.getDrawable(getResources(), R.drawable.recorder_volume_2, null),
                ResourcesCompat.getDrawable(getResources(), R.drawable.recorder_volume_3, null),
                ResourcesCompat.getDrawable(getResources(), R.drawable.recorder_volume_4, null),
                ResourcesCompat.getDrawable(getResources(), R.drawable.recorder_volume_5, null),
                ResourcesCompat.getDrawable(getResources(), R.drawable.recorder_volume_6, null),
                ResourcesCompat.getDrawable(getResources(), R.drawable.recorder_volume_7, null),
                ResourcesCompat.getDrawable(getResources(), R.drawable.recorder_volume_8, null),
                ResourcesCompat.getDrawable(getResources(), R.drawable.recorder_volume_9, null),
                ResourcesCompat.getDrawable(getResources(), R.drawable.recorder_volume_10, null),
                ResourcesCompat.getDrawable(getResources(), R.drawable.recorder_volume_11, null),
                ResourcesCompat.getDrawable(getResources(), R.drawable.recorder_volume_12, null),
                ResourcesCompat.getDrawable(getResources(), R.drawable.recorder_volume_13, null),
                ResourcesCompat.getDrawable(getResources(), R.drawable.recorder_volume_14, null)
        };

        PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
        // Keeps the screen on but dimmed while held; it is acquired in startRecording and released
        // on stop, discard or a failed start.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "vplus");
        // Subscribes the two @Subscribe methods below; paired with the unregister in
        // onDetachedFromWindow.
        EventBus.getDefault().register(this);
        showRecordHint();
    }

    private void startRecording() {
        // When the ClipboardUtil.isAvailable check fails, only a toast is shown; handleTouch still
        // treats the press as recording until release.
        if (!ClipboardUtil.isAvailable()) {
            ToastHelper.show(R.string.Send_voice_need_sdcard_support);
        } else {
            try {
                // The lock and the overlay come before recorder.start so that the catch below can
                // undo both if start fails.
                wakeLock.acquire();
                setVisibility(View.VISIBLE);
                hintText.setText(getContext().getString(R.string.move_up_to_cancel));
                recorder.start();
            } catch (Exception e) {
                Log.e("ChatVoiceRecorderView", "录音失败", e);
                if (wakeLock.isHeld()) {
                    wakeLock.release();
                }
                if (recorder != null) {
                    recorder.cancel();
                }
                setVisibility(View.GONE);
                ToastHelper.show(R.string.recoding_fail);
            }
        }
    }

    private void showCancelHint() {
        hintText.setText(getContext().getString(R.string.release_to_cancel));
        cancelIcon.setVisibility(View.VISIBLE);
        recordPanel.setVisibility(View.GONE);
    }

    private void showRecordHint() {
        hintText.setText(getContext().getString(R.string.move_up_to_cancel));
        cancelIcon.setVisibility(View.GONE);
        recordPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Cancels without delivering anything. The lock is always released first, but the overlay is
     * hidden only when the recorder reports it is recording.
     */
    private void discardRecording() {

        if (wakeLock.isHeld()) {
            wakeLock.release();
        }

        if (recorder.isRecording()) {
            try {
                recorder.cancel();
                setVisibility(View.GONE);
            } catch (Exception e) {
                Log.e("ChatVoiceRecorderView", "discardRecording error", e);
            }
        }

    }

    private RecordResult stopRecording() {
        // The overlay is hidden and the lock released before recorder.stop, so both happen even if
        // stop throws; finishRecording catches that exception.
        setVisibility(View.GONE);
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }

        return recorder.stop();
    }

    private String getVoiceFilePath() {
        return recorder.getFilePath();
    }


    /**
     * Returns true for DOWN, MOVE and UP, and false for any other action such as cancel. The
     * callback argument replaces the stored one on every call.
     */
    public boolean handleTouch(View view, MotionEvent event, VoiceRecordCallback callback) {
        this.callback = callback;

        boolean consumed = true;
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // ignore a press that follows the previous release too closely
                if (lastReleaseTime > 0 && System.currentTimeMillis() - lastReleaseTime < 200) {
                    // Example: a release at t and a press at t+150 ms is ignored; the event is
                    // still reported as consumed, and recording stays false, so the MOVE and UP
                    // events that follow do nothing.
                    break;
                }

                // Set before startRecording; it is cleared below only if an exception escapes this
                // try block.
                recording = true;

                try {
                    // stop a voice message that is currently playing
                    if (VoicePlayListener.isPlaying) {
                        VoicePlayListener.currentListener.stopVoice();
                    }

                    view.setPressed(true);
                    startRecording();

                } catch (Exception e) {
                    recording = false;
                    view.setPressed(false);
                }

                break;
            case MotionEvent.ACTION_MOVE:
                if (recording) {
                    // A negative y means the finger is above the top edge of the view that got the
                    // touch; moving back below restores the record hint.
                    if (event.getY() < 0) {
                        showCancelHint();
                    } else {
                        showRecordHint();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (recording) {
                    recording = false;
                    // Recorded on release so that the next press within 200 ms is ignored.
                    lastReleaseTime = System.currentTimeMillis();

                    view.setPressed(false);

                    // The same above-the-view test decides the outcome: above discards, anywhere
                    // else finishes and delivers.
                    if (event.getY() < 0) {
                        discardRecording();
                    } else {
                        finishRecording();
                    }
                }
                break;

            // Any other action, such as ACTION_CANCEL, discards an active recording and reports
            // the event as not consumed.
            default:
                if (recording) {
                    recording = false;
                    lastReleaseTime = System.currentTimeMillis();
                    view.setPressed(false);

                    discardRecording();
                }
                consumed = false;
                break;
        }

        return consumed;
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * A MaxVoiceDurationEvent finishes recording like a release and delivers the result. It does
     * nothing when not recording.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMaxVoiceDurationEvent(MaxVoiceDurationEvent event) {
        finishRecording();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateVoiceLevelEvent(VoiceLevelEvent event) {
        // event.elapsedTime is compared against a 60000 ms limit. Example: 52300 leaves 7700 ms, so
        // "7" is shown in place of the volume icon.
        long timeLeft = 60000L - event.elapsedTime;
        // The countdown appears below 10 s left; at exactly 10000 ms left the volume icon still
        // shows.
        if (timeLeft < 10000L) {
            volumeIcon.setVisibility(View.GONE);
            countdownText.setVisibility(View.VISIBLE);
            // Integer division truncates: 9999 ms left shows 9, and 500 ms shows 0.
            countdownText.setText(String.valueOf((int) (timeLeft / 1000L)));

        } else {
            volumeIcon.setVisibility(View.VISIBLE);
            countdownText.setVisibility(View.GONE);
            // event.level indexes volumeFrames and must be 0 to 14.
            volumeIcon.setImageDrawable(volumeFrames[event.level]);
        }
    }
}
