/*
 * Video encoders hand this listener each encoded buffer, tagged with its stream type, and each new
 * output format.
 */
package com.oblatix.mediarecoder.video;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

/**
 * Receives what a video encoder produces.
 */
public interface OnVideoEncodeListener {
    void onVideoEncode(ByteBuffer buffer, MediaCodec.BufferInfo info, int streamType);

    void onVideoFormatChanged(MediaFormat format);
}
