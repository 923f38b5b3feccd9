/*
 * Immutable camera settings made through Builder; the defaults describe a portrait 720x1280 front
 * camera at 15 fps. The preview size, frame rate, facing and orientation can be changed, while
 * focusMode has no setter and always stays AUTO.
 */
package com.oblatix.mediarecoder.configuration;

/**
 * Camera settings: preview size, frame rate, which camera, orientation and focus mode.
 */
public final class CameraConfiguration {
    /**
     * Height is the larger side, matching the portrait default orientation.
     */
    public static final int DEFAULT_HEIGHT = 1280;
    public static final int DEFAULT_WIDTH = 720;
    public static final int DEFAULT_FPS = 15;
    public static final Facing DEFAULT_FACING = Facing.FRONT;
    public static final Orientation DEFAULT_ORIENTATION = Orientation.PORTRAIT;
    public static final FocusMode DEFAULT_FOCUSMODE = FocusMode.AUTO;

    public enum Facing {
        FRONT,
        BACK
    }

    public enum Orientation {
        LANDSCAPE,
        PORTRAIT
    }

    public enum FocusMode {
        AUTO,
        TOUCH
    }

    public final int height;
    public final int width;
    public final int fps;
    public final Facing facing;
    public final Orientation orientation;
    public final FocusMode focusMode;

    /**
     * Copies every field from the builder, so later builder changes do not alter a configuration
     * that was already built.
     */
    private CameraConfiguration(Builder builder) {
        height = builder.height;
        width = builder.width;
        facing = builder.facing;
        fps = builder.fps;
        orientation = builder.orientation;
        focusMode = builder.focusMode;
    }

    public static CameraConfiguration createDefault() {
        return new Builder().build();
    }

    public static class Builder {
        private int height = DEFAULT_HEIGHT;
        private int width = DEFAULT_WIDTH;
        private int fps = DEFAULT_FPS;
        private Facing facing = DEFAULT_FACING;
        private Orientation orientation = DEFAULT_ORIENTATION;
        private FocusMode focusMode = DEFAULT_FOCUSMODE;

        /**
         * Height comes before width here, the reverse of VideoConfiguration.Builder.setSize, so
         * callers swapping one for the other must also swap the arguments.
         */
        public Builder setPreview(int height, int width) {
            this.height = height;
            this.width = width;
            return this;
        }

        public Builder setFacing(Facing facing) {
            this.facing = facing;
            return this;
        }

        public Builder setOrientation(Orientation orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setFps(int fps) {
            this.fps = fps;
            return this;
        }

        /**
         * No values are checked, so zero or negative sizes and rates pass through unchanged.
         */
        public CameraConfiguration build() {
            return new CameraConfiguration(this);
        }
    }
}
