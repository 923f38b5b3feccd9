package com.oblatix.mediarecoder.audio;

/**
 * Receives the audio the controller produces: the encoded stream and the data for level metering.
 */
public interface OnAudioEncodeListener {
    void onAudioPCM(byte[] data, int length);

    void onAudioLevel(byte[] data, int length);
}
