package com.oblatix.mediarecoder.video.effect;

/**
 * Beauty filter settings, each intensity from 0 to 1.
 */
public class BeautyParams {
    public boolean enable;
    public float whitenessIntensity;
    public float smoothnessIntensity;
    public float ruddyIntensity;
}
