package com.oblatix.mediarecoder.controller.video;

import com.oblatix.mediarecoder.configuration.VideoConfiguration;
import com.oblatix.mediarecoder.video.OnVideoEncodeListener;

/**
 * A video source with its encoder, as EZVideoRecorder drives it.
 */
public interface IVideoController {
    void start();

    void stop();

    void setVideoConfiguration(VideoConfiguration configuration);

    void setVideoEncoderListener(OnVideoEncodeListener listener);

    boolean setVideoBps(int bps);

    boolean requestSyncFrame();
}
