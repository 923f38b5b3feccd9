package com.oblatix.mediarecoder.video.effect;

/**
 * Colour filters of the renderer, by the number the SDK's callers use. Only "no filter" is known
 * to this build.
 */
public enum FilterType {
    FILTER_NULL(0);

    private final int value;

    FilterType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
