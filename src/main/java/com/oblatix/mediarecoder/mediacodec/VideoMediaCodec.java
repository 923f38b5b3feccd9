package com.oblatix.mediarecoder.mediacodec;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;

import com.oblatix.mediarecoder.configuration.VideoConfiguration;
import com.oblatix.mediarecoder.utils.LogUtil;

import java.io.IOException;

/**
 * Builds configured (not started) video encoders that take their input from a Surface.
 */
public class VideoMediaCodec {

    private static final String TAG = "VideoMediaCodec";

    /**
     * @param bufferInput true for an encoder fed with YUV buffers, false for one fed through its
     *                    input surface
     * @return the encoder, or null when none could be configured
     */
    public static MediaCodec getVideoMediaCodec(VideoConfiguration configuration, boolean bufferInput) {
        MediaFormat format = getFormat(configuration, bufferInput);
        MediaCodec codec = null;
        try {
            codec = MediaCodec.createEncoderByType(configuration.mime);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            return codec;
        } catch (Exception e) {
            LogUtil.e(TAG, "getVideoMediaCodec " + e.getMessage());
            if (codec != null) {
                codec.release();
            }
            return null;
        }
    }

    /**
     * The platform's software encoder for the mime type, for devices whose own encoder fails to
     * start.
     */
    public static MediaCodec getVideoMediaCodecByGoogle(VideoConfiguration configuration) {
        String name = "video/hevc".equals(configuration.mime) ? "c2.android.hevc.encoder" : "OMX.google.h264.encoder";
        MediaCodec codec = null;
        try {
            codec = MediaCodec.createByCodecName(name);
            codec.configure(getFormat(configuration, false), null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            return codec;
        } catch (Exception e) {
            LogUtil.e(TAG, "getVideoMediaCodecByGoogle " + e.getMessage());
            if (codec != null) {
                codec.release();
            }
            return null;
        }
    }

    /**
     * A new, unconfigured H.265 encoder, or null when the device has none.
     */
    public static MediaCodec getVideoH265MediaCodec() throws IOException {
        if (MediaCodecHelper.selectCodec("video/hevc") == null) {
            return null;
        }
        return MediaCodec.createEncoderByType("video/hevc");
    }

    private static MediaFormat getFormat(VideoConfiguration configuration, boolean bufferInput) {
        MediaFormat format = MediaFormat.createVideoFormat(configuration.mime, configuration.width, configuration.height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, bufferInput
                ? MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar
                : MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, configuration.bps);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, configuration.fps);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, configuration.ifi);
        if (Build.VERSION.SDK_INT >= 21) {
            format.setInteger(MediaFormat.KEY_BITRATE_MODE, configuration.useVBR
                    ? MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR
                    : MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR);
        }
        return format;
    }
}
