/*
 * Creates an encoder from an AudioConfiguration, configured for encoding but not started, or
 * returns null when the device cannot create or configure one; the caller owns the codec and must
 * start and release it.
 */
package com.oblatix.mediarecoder.mediacodec;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.oblatix.mediarecoder.configuration.AudioConfiguration;
import com.oblatix.mediarecoder.utils.LogUtil;

/**
 * Builds configured (not started) audio encoders.
 */
public class AudioMediaCodec {

    public static MediaCodec getAudioMediaCodec(AudioConfiguration configuration) {
        MediaFormat format = MediaFormat.createAudioFormat(configuration.mime, configuration.frequency, configuration.channelCount);
        // The default mime "audio/mp4a-latm" is the AAC type, so default configurations get the LC
        // profile; other types get no profile key.
        if (MediaFormat.MIMETYPE_AUDIO_AAC.equals(configuration.mime)) {
            format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        }
        // maxBps is in kilobits: 64 * 1024 = 65536 bps.
        format.setInteger(MediaFormat.KEY_BIT_RATE, configuration.maxBps * 1024);
        format.setInteger(MediaFormat.KEY_SAMPLE_RATE, configuration.frequency);
        // Each input buffer can take up to 16384 bytes of PCM.
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 16 * 1024);
        MediaCodec codec = null;
        try {
            codec = MediaCodec.createEncoderByType(configuration.mime);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            return codec;
        } catch (Exception e) {
            LogUtil.e("AudioMediaCodec", "getAudioMediaCodec " + e.getMessage());
            // A codec that was created but failed to configure is released, so it does not hold
            // the hardware encoder.
            if (codec != null) {
                codec.release();
            }
            return null;
        }
    }
}
