package com.ez.basertc;

/**
 * A single-method interface, so it can be supplied as a lambda.
 */
public interface RTCPreviewTextureCallBack {
    /**
     * Send video frames to render the texture address, used for switching the rendering method of the preview stream.
     * @param textureId video frame texture
     * @return value:textureId
     */
    int onPreviewTexture(int textureId);
}
