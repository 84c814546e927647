package com.synerel.vplus.chat.support;

import android.media.MediaRecorder;
import android.util.Log;

import com.synerel.vplus.common.ThreadUtils;
import com.synerel.vplus.chat.utils.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * 录制声音
 *
 */
public class VoiceRecorder {
    private static final String TAG = "ChatVoiceRecorder";

    /**
     * Package-visible so AmplitudeSampler can poll it; a successful stop() or cancel() sets it to
     * null.
     */
    MediaRecorder recorder;

    private long startTime;
    private File voiceFile;

    /**
     * AmplitudeSampler reads this on another thread, and clearing it ends its loop.
     */
    boolean recording = false;

    private String filePath = null;

    /**
     * Returns the absolute output path, or null if prepare() throws IOException, which releases the
     * recorder. Any previous recorder is released first.
     */
    public String start() {
        voiceFile = null;
        try {
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
            recorder = new MediaRecorder();
            // Caps a recording at 60 seconds; reaching the cap fires RecorderInfoListener.
            recorder.setMaxDuration(60000);

            // MediaRecorder needs the source set before the output format, and the format before
            // the encoder; another order makes these setters throw IllegalStateException.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

            recorder.setAudioChannels(1); // MONO
            recorder.setAudioSamplingRate(8000); // 8000Hz
            recorder.setAudioEncodingBitRate(64);

            filePath = FileUtils.createTempFilePath("", ".amr");

            voiceFile = new File(filePath);

            recorder.setOutputFile(voiceFile.getAbsolutePath());

            // 录制达到最大时长时发送事件
            recorder.setOnInfoListener(new RecorderInfoListener(this));

            recorder.prepare();
            // Set before the sampler is launched below, because the sampler exits at once if it
            // reads false.
            recording = true;
            recorder.start();
        } catch (IOException e) {
            Log.e(TAG, "prepare() failed");
            recorder.release();
            recorder = null;
            return null;
        }

        // Timing starts only after start() returns, so elapsed time leaves out prepare().
        startTime = System.currentTimeMillis();
        ThreadUtils.runInBackground(new AmplitudeSampler(this));

        Log.d(TAG, "start audio recording to file:" + voiceFile.getAbsolutePath());

        return voiceFile != null ? voiceFile.getAbsolutePath() : null;
    }

    public long getElapsedTime() {
        return System.currentTimeMillis() - startTime;
    }

    /**
     * Stops, releases and deletes the file. Errors from stop() are logged and the rest still runs,
     * so sampling ends either way.
     */
    public void cancel() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                Log.e(TAG, "终止录音出错", e);
            }
            recorder.release();
            recorder = null;
            if (voiceFile != null && voiceFile.exists() && !voiceFile.isDirectory()) {
                voiceFile.delete();
            }
            recording = false;
        }
    }

    /**
     * Succeeds only when a non-empty file exists, and an empty file is deleted. A stop() that
     * throws, as right after start(), deletes the file, so it fails too. Duration is wall-clock ms
     * since start(). Without a recorder it returns failure with 0.
     */
    public RecordResult stop() {
        RecordResult recordResult;
        if (recorder != null) {
            recording = false;
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                Log.e(TAG, "停止录音出错", e);
                if (voiceFile != null) {
                    voiceFile.delete();
                }
            }
            recorder.release();
            recorder = null;

            if (voiceFile == null || !voiceFile.exists() || !voiceFile.isFile()) {
                recordResult = new RecordResult(false, 0);
            } else if (voiceFile.length() == 0) {
                voiceFile.delete();
                recordResult = new RecordResult(false, 0);
            } else {
                long elapsedTime = getElapsedTime();
                Log.i(TAG, "audio recording finished. voice length:" + elapsedTime + "ms, file length:" + voiceFile.length());
                recordResult = new RecordResult(true, elapsedTime);
            }
        } else {
            recordResult = new RecordResult(false, 0);
        }

        return recordResult;
    }

    public boolean isRecording() {
        return recording;
    }

    public String getFilePath() {
        return filePath;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if (recorder != null) {
            recorder.release();
        }
    }
}
