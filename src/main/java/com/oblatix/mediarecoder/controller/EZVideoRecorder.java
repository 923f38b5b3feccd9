/*
 * Wraps one IVideoController with a started flag, so repeated start or stop calls reach the
 * controller only once per change of state. Configuration, listener, bitrate and key frame
 * requests are passed through at once, whether started or not.
 */
package com.oblatix.mediarecoder.controller;

import com.oblatix.mediarecoder.configuration.VideoConfiguration;
import com.oblatix.mediarecoder.controller.video.IVideoController;
import com.oblatix.mediarecoder.video.OnVideoEncodeListener;

/**
 * Starts and stops one video controller and passes settings and encoder requests on to it.
 */
public class EZVideoRecorder {

    protected IVideoController mVideoController;
    /**
     * Written only under the object lock in start and stop, and read through the synchronized
     * isStarted.
     */
    private volatile boolean isStarted;

    public EZVideoRecorder(IVideoController videoController) {
        mVideoController = videoController;
    }

    public IVideoController getVideoController() {
        return mVideoController;
    }

    public void setVideoConfiguration(VideoConfiguration videoConfiguration) {
        mVideoController.setVideoConfiguration(videoConfiguration);
    }

    public void setOnCodecListener(OnVideoEncodeListener listener) {
        mVideoController.setVideoEncoderListener(listener);
    }

    public synchronized boolean isStarted() {
        return isStarted;
    }

    public synchronized void start() {
        if (isStarted) {
            return;
        }
        // The flag is set only after the controller's start returns, so if start throws the
        // recorder stays stopped and a later start tries again.
        mVideoController.start();
        isStarted = true;
    }

    public synchronized void stop() {
        if (!isStarted) {
            return;
        }
        // The flag is cleared before the controller stops, so a failing stop still leaves the
        // recorder counted as stopped.
        isStarted = false;
        mVideoController.stop();
    }

    /**
     * Passed on even when not started; ScreenRecordController, for one, returns false then.
     */
    public boolean setVideoBps(int bps) {
        return mVideoController.setVideoBps(bps);
    }

    public boolean requestSyncFrame() {
        return mVideoController.requestSyncFrame();
    }
}
