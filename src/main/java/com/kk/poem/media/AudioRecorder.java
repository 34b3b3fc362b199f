/*
 * Runs an AudioRecord capture on a worker thread that feeds 16-bit PCM blocks to MP3Encoder and
 * appends its output to one FileOutputStream. Call prepare, then start; pause and resume stop and
 * restart the thread, and release flushes the encoder and closes everything. The volatile state is
 * the only signal between the threads: the loop runs while it is STATE_RECORDING.
 */
package com.kk.poem.media;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Records the microphone (android.media.AudioRecord, 44.1 kHz mono) into an MP3 file through
 * MP3Encoder. States: 1 idle (prepared, or released), 2 recording, 3 paused, 4 failed; each change
 * reaches the listener on the main thread. Pause and resume keep writing the same file; release
 * finishes it.
 */
public class AudioRecorder {

    public interface RecorderStatusListener {
        void onRecordStatusChanged(int state);
    }

    public static final int STATE_READY = 1;
    public static final int STATE_RECORDING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_ERROR = 4;

    private static final int SAMPLE_RATE = MP3Encoder.SAMPLE_RATE_44100;

    private final String filePath;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RecorderStatusListener listener;
    private AudioRecord audioRecord;
    private MP3Encoder encoder;
    private FileOutputStream output;
    private int bufferSize;
    private Thread thread;
    /**
     * Written by the main thread and, on failure, by the worker; volatile so the loop sees a pause
     * at its next check.
     */
    private volatile int state;

    public AudioRecorder(String filePath) {
        this.filePath = filePath;
    }

    public void setStatusListener(RecorderStatusListener listener) {
        this.listener = listener;
    }

    public int getState() {
        return state;
    }

    /**
     * Opens the microphone, the encoder and the file; false when one of them is not available.
     */
    public boolean prepare() {
        try {
            // Minimum buffer in bytes for 16-bit mono; a zero or negative result means the format
            // is not supported, so nothing is opened.
            bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            if (bufferSize <= 0) {
                return false;
            }
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            // The constructor can return an object that could not open the microphone; closeAll
            // releases it.
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                closeAll();
                return false;
            }
            encoder = new MP3Encoder();
            encoder.initWithParams(SAMPLE_RATE, MP3Encoder.CHANNEL_MONO, SAMPLE_RATE, 32, 6);
            output = new FileOutputStream(filePath);
        } catch (IOException | RuntimeException | LinkageError e) {
            // Releases whatever was opened before the failure and leaves all three fields null.
            closeAll();
            return false;
        }
        setState(STATE_READY);
        return true;
    }

    public void start() {
        // Does nothing unless prepare succeeded, so a second start or a start while paused is
        // ignored.
        if (state == STATE_READY) {
            record();
        }
    }

    public void resume() {
        if (state == STATE_PAUSED) {
            record();
        }
    }

    public void pause() {
        if (state == STATE_RECORDING) {
            // The thread has been joined before PAUSED is reported, so no write is still running.
            stopThread();
            setState(STATE_PAUSED);
        }
    }

    /**
     * Stops recording and finishes the file; the recorder is idle and cannot be used afterwards.
     */
    public void release() {
        // Joins the worker first so no encode or write runs while the encoder is flushed and the
        // file closed.
        stopThread();
        if (encoder != null && output != null) {
            byte[] mp3 = new byte[7200];
            try {
                int n = encoder.flushEncoder(mp3);
                if (n > 0) {
                    output.write(mp3, 0, n);
                }
            } catch (IOException e) {
                // the file keeps what was written before
            }
        }
        closeAll();
        setState(STATE_READY);
    }

    private void record() {
        try {
            audioRecord.startRecording();
        } catch (RuntimeException e) {
            setState(STATE_ERROR);
            return;
        }
        setState(STATE_RECORDING);
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // bufferSize counts bytes and each sample takes two, so a 4096-byte minimum gives
                // 2048 samples.
                short[] pcm = new short[bufferSize / 2];
                // For 2048 samples this is 7200 + 2048 * 1.25 = 9760 bytes.
                byte[] mp3 = new byte[(int) (7200 + pcm.length * 1.25)];
                while (state == STATE_RECORDING) {
                    // Blocks until samples arrive; a negative count is an error code and goes to
                    // the catch below.
                    int read = audioRecord.read(pcm, 0, pcm.length);
                    try {
                        if (read < 0) {
                            throw new IOException("read " + read);
                        }
                        if (read > 0) {
                            int n = encoder.encodeFrames(pcm, pcm, read, mp3);
                            if (n > 0) {
                                output.write(mp3, 0, n);
                            }
                        }
                    } catch (IOException e) {
                        // Set directly so the loop ends at its next check; the listener is told on
                        // the main thread through the posted setState.
                        state = STATE_ERROR;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                setState(STATE_ERROR);
                            }
                        });
                    }
                }
            }
        }, "audio-recorder");
        thread.start();
    }

    private void stopThread() {
        if (thread == null) {
            return;
        }
        // Only a running recording is switched to PAUSED; an ERROR set by the worker is kept.
        if (state == STATE_RECORDING) {
            state = STATE_PAUSED;
        }
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        thread = null;
        try {
            // Stopped only after the join, so the worker never reads from a stopped recorder.
            audioRecord.stop();
        } catch (RuntimeException e) {
            // it was not recording
        }
    }

    private void closeAll() {
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
        if (encoder != null) {
            encoder.release();
            encoder = null;
        }
        if (output != null) {
            try {
                output.close();
            } catch (IOException e) {
                // nothing more to write
            }
            output = null;
        }
    }

    private void setState(int newState) {
        state = newState;
        if (listener != null) {
            listener.onRecordStatusChanged(newState);
        }
    }
}
