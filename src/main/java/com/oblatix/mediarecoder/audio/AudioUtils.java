/*
 * Probes whether the microphone can really capture with a given AudioConfiguration by making one
 * short recording and throwing the data away.
 */
package com.oblatix.mediarecoder.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.oblatix.mediarecoder.configuration.AudioConfiguration;
import com.oblatix.mediarecoder.utils.LogUtil;

public class AudioUtils {

    /**
     * Whether the microphone can be recorded with this configuration: an AudioRecord is opened,
     * started and read once, then released.
     */
    public static boolean checkMicSupport(AudioConfiguration audioConfiguration) {
        // Only a channelCount of 2 selects stereo; any other count, including 0 or 6, falls back
        // to mono.
        int channel = audioConfiguration.channelCount == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
        int bufferSize = AudioRecord.getMinBufferSize(audioConfiguration.frequency, channel, audioConfiguration.encoding);
        // getMinBufferSize returns a negative error code when the rate, channel and encoding
        // combination is unsupported, so zero or below means the probe fails without opening
        // anything.
        if (bufferSize <= 0) {
            return false;
        }
        AudioRecord record = null;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, audioConfiguration.frequency, channel,
                    audioConfiguration.encoding, bufferSize);
            // A rejected configuration can still construct an AudioRecord, so the state check is
            // what catches it.
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                return false;
            }
            record.startRecording();
            byte[] buffer = new byte[bufferSize];
            // read returns a byte count or a negative error code; zero bytes is also treated as no
            // microphone.
            return record.read(buffer, 0, bufferSize) > 0;
        } catch (Exception e) {
            LogUtil.e("AudioUtils", "checkMicSupport " + e.getMessage());
            return false;
        } finally {
            if (record != null) {
                // stop throws IllegalStateException when recording never started, such as after
                // the state check fails, so it is swallowed to let release always run.
                try {
                    record.stop();
                } catch (IllegalStateException ignored) {
                }
                record.release();
            }
        }
    }
}
