/*
 * Mutable video encoder settings with builder defaults of 360x640, 15 fps, a starting bitrate of
 * 400 KiB/s, a ceiling of 1300 KiB/s and H.264. VideoMediaCodec reads the size, bps, fps, ifi,
 * mime and useVBR when it builds an encoder.
 */
package com.oblatix.mediarecoder.configuration;

/**
 * Settings of one video encoder: size, frame rate, bitrate range (bps to maxBps), key-frame
 * interval in seconds (ifi) and codec mime. Built with Builder; the fields stay writable because
 * the meeting switches the codec and swaps sizes on rotation.
 */
public final class VideoConfiguration {
    public static final int DEFAULT_HEIGHT = 640;
    public static final int DEFAULT_WIDTH = 360;
    public static final int DEFAULT_FPS = 15;
    /**
     * 1300 * 1024 = 1331200 bps.
     */
    public static final int DEFAULT_MAX_BPS = 1300 * 1024;
    /**
     * 400 * 1024 = 409600 bps; also the starting bps, which is what the encoder format receives as
     * its bitrate.
     */
    public static final int DEFAULT_MIN_BPS = 400 * 1024;
    public static final int DEFAULT_IFI = 2;
    public static final String DEFAULT_MIME = "video/avc";

    public int height;
    public int width;
    public int bps;
    public int maxBps;
    public int fps;
    /**
     * VideoMediaCodec passes this unchanged as KEY_I_FRAME_INTERVAL, so 2 asks for a key frame
     * about every two seconds.
     */
    public int ifi;
    public String mime;
    /**
     * Defaults to true in the builder.
     */
    public boolean codecOnPreview;
    /**
     * False selects constant bitrate in VideoMediaCodec; the bitrate mode is only set on API 21
     * and above.
     */
    public boolean useVBR;

    private VideoConfiguration(Builder builder) {
        height = builder.height;
        width = builder.width;
        bps = builder.bps;
        maxBps = builder.maxBps;
        fps = builder.fps;
        ifi = builder.ifi;
        mime = builder.mime;
        codecOnPreview = builder.codecOnPreview;
        useVBR = builder.useVBR;
    }

    public static VideoConfiguration createDefault() {
        return new Builder().build();
    }

    public static class Builder {
        private int height = DEFAULT_HEIGHT;
        private int width = DEFAULT_WIDTH;
        /**
         * The encoder starts at the lower bound, not the maximum.
         */
        private int bps = DEFAULT_MIN_BPS;
        private int maxBps = DEFAULT_MAX_BPS;
        private int fps = DEFAULT_FPS;
        private int ifi = DEFAULT_IFI;
        private String mime = DEFAULT_MIME;
        private boolean codecOnPreview = true;
        private boolean useVBR;

        /**
         * Width first, unlike CameraConfiguration.Builder.setPreview.
         */
        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * No check keeps bps at or below maxBps; both values are stored as given.
         */
        public Builder setBps(int bps, int maxBps) {
            this.bps = bps;
            this.maxBps = maxBps;
            return this;
        }

        public Builder setFps(int fps) {
            this.fps = fps;
            return this;
        }

        public Builder setIfi(int ifi) {
            this.ifi = ifi;
            return this;
        }

        public Builder setMime(String mime) {
            this.mime = mime;
            return this;
        }

        public Builder setCodecOnPreview(boolean codecOnPreview) {
            this.codecOnPreview = codecOnPreview;
            return this;
        }

        public Builder setUseVBR(boolean useVBR) {
            this.useVBR = useVBR;
            return this;
        }

        /**
         * Nothing is validated here, so a zero or odd size reaches the encoder unchanged, where
         * configuring it may fail.
         */
        public VideoConfiguration build() {
            return new VideoConfiguration(this);
        }
    }
}
