/*
 * Immutable audio settings made through Builder, where only aec, the noise suppression parameters
 * and audioType can be changed; every other value stays at its default. AudioUtils uses frequency,
 * channelCount and encoding to probe the microphone, and AudioMediaCodec uses mime, frequency,
 * channelCount and maxBps to build the encoder.
 */
package com.oblatix.mediarecoder.configuration;

import android.media.AudioFormat;

/**
 * Settings of audio capture and encoding. audioType is the codec the room uses (1 is the 48 kHz
 * one, anything else 16 kHz); captureInner means the audio engine records the microphone itself.
 */
public final class AudioConfiguration {
    /**
     * Sample rate in Hz, used both for recording and as the encoder's sample rate.
     */
    public static final int DEFAULT_FREQUENCY = 16000;
    /**
     * In kilobits: AudioMediaCodec multiplies it by 1024, so 64 becomes an encoder bitrate of
     * 65536 bps.
     */
    public static final int DEFAULT_MAX_BPS = 64;
    /**
     * Equal to MediaFormat.MIMETYPE_AUDIO_AAC, so by default the encoder is also given the AAC LC
     * profile.
     */
    public static final String DEFAULT_MIME = "audio/mp4a-latm";
    public static final int DEFAULT_AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;
    public static final int DEFAULT_CHANNEL_COUNT = 1;
    public static final boolean DEFAULT_AEC = false;

    /**
     * Which noise suppression the audio engine runs.
     */
    public enum ANRAlgorithm {
        ANR_ALGORITHM_HIK,
        ANR_ALGORITHM_EZ
    }

    /**
     * Noise suppression: inout selects where it applies, level how strong.
     */
    public static class ANRParam {
        public int inout;
        public int level;
    }

    public final int maxBps;
    public final int frequency;
    public final int encoding;
    public final int channelCount;
    public final String mime;
    public final boolean aec;
    public final int audioType;
    public final boolean captureInner;
    /**
     * Null unless setAnrParam was called.
     */
    public final ANRParam anrParam;

    private AudioConfiguration(Builder builder) {
        maxBps = builder.maxBps;
        frequency = builder.frequency;
        encoding = builder.encoding;
        channelCount = builder.channelCount;
        mime = builder.mime;
        aec = builder.aec;
        audioType = builder.audioType;
        captureInner = builder.captureInner;
        anrParam = builder.anrParam;
    }

    /**
     * Gives 16 kHz mono 16-bit PCM, AAC at 64 kbit, echo cancellation off, audioType 0,
     * captureInner true and no noise suppression parameters.
     */
    public static AudioConfiguration createDefault() {
        return new Builder().build();
    }

    public static class Builder {
        private int maxBps = DEFAULT_MAX_BPS;
        private int frequency = DEFAULT_FREQUENCY;
        private int encoding = DEFAULT_AUDIO_ENCODING;
        private int channelCount = DEFAULT_CHANNEL_COUNT;
        private String mime = DEFAULT_MIME;
        private boolean aec = DEFAULT_AEC;
        /**
         * Left at 0 unless set, which per the class comment means the 16 kHz codec.
         */
        private int audioType;
        /**
         * No setter changes this, so every built configuration has captureInner true.
         */
        private boolean captureInner = true;
        private ANRParam anrParam;

        public Builder setAec(boolean aec) {
            this.aec = aec;
            return this;
        }

        public Builder setAnrParam(ANRParam anrParam) {
            this.anrParam = anrParam;
            return this;
        }

        public Builder setAudioType(int audioType) {
            this.audioType = audioType;
            return this;
        }

        public AudioConfiguration build() {
            return new AudioConfiguration(this);
        }
    }
}
