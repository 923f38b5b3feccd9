/*
 * Video source for screen capture, built around one ScreenVideoEncoder at a time that is created
 * on start and dropped on stop. The configuration and listener are kept in fields so that each
 * start builds its encoder from them, and all encoder access, except setting the configuration,
 * runs under the object lock. Between start and stop, getInputSurface hands out the surface the
 * screen has to be drawn on.
 */
package com.oblatix.mediarecoder.controller.video;

import android.view.Surface;

import com.oblatix.mediarecoder.configuration.VideoConfiguration;
import com.oblatix.mediarecoder.screenrecoder.ScreenVideoEncoder;
import com.oblatix.mediarecoder.video.OnVideoEncodeListener;

/**
 * Screen capture: a ScreenVideoEncoder per start, whose input surface the virtual display draws on.
 */
public class ScreenRecordController implements IVideoController {

    /**
     * Read only when start builds an encoder, so a new configuration affects the next start and
     * not the running encoder.
     */
    private VideoConfiguration mVideoConfiguration = VideoConfiguration.createDefault();
    private OnVideoEncodeListener mListener;
    private ScreenVideoEncoder mEncoder;

    @Override
    public synchronized void start() {
        // Start is a no-op while an encoder exists; stop must come first for a new configuration
        // to take effect.
        if (mEncoder != null) {
            return;
        }
        mEncoder = new ScreenVideoEncoder(mVideoConfiguration);
        // The listener is attached before the encoder starts.
        mEncoder.setListener(mListener);
        mEncoder.start();
    }

    @Override
    public synchronized void stop() {
        if (mEncoder != null) {
            // The listener is detached before stopping, so the caller hears nothing more from this
            // encoder.
            mEncoder.setListener(null);
            mEncoder.stopEncode();
            mEncoder = null;
        }
    }

    @Override
    public void setVideoConfiguration(VideoConfiguration configuration) {
        mVideoConfiguration = configuration;
    }

    @Override
    public synchronized void setVideoEncoderListener(OnVideoEncodeListener listener) {
        // Kept for later starts and, when running, also given to the current encoder.
        mListener = listener;
        if (mEncoder != null) {
            mEncoder.setListener(listener);
        }
    }

    @Override
    public synchronized boolean setVideoBps(int bps) {
        // False when not started, otherwise whatever the encoder reports.
        return mEncoder != null && mEncoder.setVideoBps(bps);
    }

    @Override
    public synchronized boolean requestSyncFrame() {
        return mEncoder != null && mEncoder.requestSyncFrame();
    }

    /**
     * The surface the screen is drawn on, of the screen's size; null before start().
     */
    public synchronized Surface getInputSurface(int width, int height) {
        return mEncoder == null ? null : mEncoder.getInputSurface(width, height);
    }
}
