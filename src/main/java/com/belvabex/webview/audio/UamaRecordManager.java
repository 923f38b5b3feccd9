/*
 * start opens the microphone and starts a writer thread for one Session. stop and ifIsRecording
 * only flip that Session's flags, and the thread sees them on its next pass through the loop. The
 * thread reserves room for a header and streams PCM bytes. It then fills in the header through
 * wavHeader once the length is known, releases the microphone, and either reports the file or
 * deletes it. Each clip has its own Session object, so a later start never changes the flags an
 * earlier thread reads.
 */
package com.belvabex.webview.audio;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Records one voice clip at a time from the microphone into a 16 kHz mono 16-bit .wav file in the
 * app's cache. A clip ends with {@link #stop(boolean)} or when the longest time is reached; a kept
 * clip goes to the result listener (path, seconds) on the recording thread.
 */
public class UamaRecordManager {

    private static final String TAG = "UamaRecordManager";
    private static final int SAMPLE_RATE = 16000;
    /**
     * volatile lets the double-checked getInstance publish a fully built instance.
     */
    private static volatile UamaRecordManager instance;

    public interface RecordResultListener {
        void onResult(String path, int duration);
    }

    private Context context;
    private RecordResultListener recordResultListener;
    private int recordMaxTime = 60;
    /**
     * Each start replaces this; the writer thread keeps its own reference to the clip it records.
     */
    private volatile Session session;

    /** One clip: running until stopped or full, kept unless dropped. */
    private static class Session {
        volatile boolean running = true;
        volatile boolean keep = true;
    }

    public static UamaRecordManager getInstance() {
        if (instance == null) {
            synchronized (UamaRecordManager.class) {
                if (instance == null) {
                    instance = new UamaRecordManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setRecordResultListener(RecordResultListener listener) {
        this.recordResultListener = listener;
    }

    /** Longest clip in seconds. */
    public void setRecordMaxTime(int seconds) {
        // Zero or negative values are ignored and the old limit stays.
        if (seconds > 0) {
            recordMaxTime = seconds;
        }
    }

    /** Drops a clip still being recorded. */
    public void ifIsRecording() {
        if (isRecording()) {
            stop(false);
        }
    }

    public boolean isRecording() {
        // The field is read once into a local, so the null check and the flag test refer to the
        // same clip.
        Session current = session;
        return current != null && current.running;
    }

    /**
     * synchronized keeps two callers from both passing the isRecording check and opening the
     * microphone twice.
     */
    public synchronized void start(Context context) {
        if (isRecording()) {
            return;
        }
        Context base = this.context != null ? this.context : context.getApplicationContext();
        File dir = new File(base.getCacheDir(), "record");
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "no record folder");
            return;
        }
        final File file = new File(dir, "record_" + System.currentTimeMillis() + ".wav");
        // The buffer is at least 2048 bytes, even when the platform minimum is smaller or is a
        // negative error code.
        final int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 2048);
        final AudioRecord audioRecord;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                audioRecord.release();
                Log.e(TAG, "microphone not available");
                return;
            }
            audioRecord.startRecording();
        } catch (Exception e) {
            Log.e(TAG, "start record failed", e);
            return;
        }
        final Session clip = new Session();
        session = clip;
        // Each 16-bit sample takes two bytes, so the default 60 s gives 60 × 16000 × 2 = 1,920,000
        // bytes. The last read may go past this by up to one buffer.
        final long maxBytes = (long) recordMaxTime * SAMPLE_RATE * 2;
        new Thread(new Runnable() {
            @Override
            public void run() {
                long dataBytes = 0;
                try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                    out.setLength(0);
                    // 44 zero bytes hold the place of the header, whose sizes are only known at
                    // the end.
                    out.write(new byte[44]);
                    byte[] buffer = new byte[bufferSize];
                    while (clip.running && dataBytes < maxBytes) {
                        int read = audioRecord.read(buffer, 0, buffer.length);
                        // A read of 0 just loops again; a negative error code ends the clip.
                        if (read > 0) {
                            out.write(buffer, 0, read);
                            dataBytes += read;
                        } else if (read < 0) {
                            break;
                        }
                    }
                    out.seek(0);
                    out.write(wavHeader(dataBytes));
                } catch (IOException e) {
                    Log.e(TAG, "record failed", e);
                    clip.keep = false;
                } finally {
                    // running is cleared in every case, so isRecording turns false even after an
                    // error, and the microphone is released.
                    clip.running = false;
                    try {
                        audioRecord.stop();
                    } catch (Exception ignored) {
                    }
                    audioRecord.release();
                }
                // The duration is rounded to the nearest second: 24,000 bytes are 12,000 samples,
                // and (12000 + 8000) / 16000 gives 1.
                int duration = (int) ((dataBytes / 2 + SAMPLE_RATE / 2) / SAMPLE_RATE);
                RecordResultListener listener = recordResultListener;
                // The file is kept only for a successful, non-empty clip with a listener set;
                // otherwise it is deleted.
                if (clip.keep && dataBytes > 0 && listener != null) {
                    listener.onResult(file.getAbsolutePath(), duration);
                } else {
                    file.delete();
                }
            }
        }, "uama-record").start();
    }

    /** Ends the clip; send = false drops it. */
    public void stop(boolean send) {
        Session current = session;
        if (current != null) {
            // keep is written before running, so the thread, which leaves its loop on running,
            // already sees the wanted keep value.
            current.keep = send;
            current.running = false;
        }
    }

    private static byte[] wavHeader(long dataBytes) {
        long byteRate = SAMPLE_RATE * 2L;
        byte[] h = new byte[44];
        writeString(h, 0, "RIFF");
        // The RIFF size is the file length minus 8: the 36 header bytes after this field plus the
        // data.
        writeInt(h, 4, 36 + dataBytes);
        writeString(h, 8, "WAVE");
        writeString(h, 12, "fmt ");
        writeInt(h, 16, 16);
        // The bytes skipped here stay zero as the high bytes of these 16-bit fields.
        h[20] = 1; // PCM
        h[22] = 1; // mono
        writeInt(h, 24, SAMPLE_RATE);
        writeInt(h, 28, byteRate);
        h[32] = 2; // block align
        h[34] = 16; // bits per sample
        writeString(h, 36, "data");
        writeInt(h, 40, dataBytes);
        return h;
    }

    private static void writeString(byte[] h, int at, String s) {
        for (int i = 0; i < 4; i++) {
            h[at + i] = (byte) s.charAt(i);
        }
    }

    /**
     * Values are written little-endian, low byte first, so 32000 (0x7D00) is stored as 00 7D 00
     * 00.
     */
    private static void writeInt(byte[] h, int at, long v) {
        for (int i = 0; i < 4; i++) {
            h[at + i] = (byte) ((v >> (8 * i)) & 0xff);
        }
    }
}
