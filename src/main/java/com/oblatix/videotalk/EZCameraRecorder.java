/*
 * Binds one of the renderer's camera encoders to a MediaProcessor, which receives the encoded
 * output once setHandler() has run. start() and stop() wrap the base recorder's calls with the
 * processor's state hooks, and local file recording is forwarded to the processor.
 */
package com.oblatix.videotalk;

import android.os.Handler;

import com.oblatix.mediarecoder.controller.EZVideoRecorder;
import com.oblatix.mediarecoder.video.MyRenderer;

/**
 * The camera's big or small video stream: encoded by the renderer and handed to the meeting
 * through a MediaProcessor.
 */
class EZCameraRecorder extends EZVideoRecorder {

    private MediaProcessor mediaProcessor;

    EZCameraRecorder(MyRenderer renderer) {
        // Selects the big camera stream.
        this(renderer, false);
    }

    EZCameraRecorder(MyRenderer renderer, boolean small) {
        super(renderer.getVideoController(small));
    }

    void setHandler(long nativeHandle, Handler handler, int streamType) {
        // Each call replaces the processor, so setHandler() must come before start() for the state
        // hooks and pushing to apply.
        mediaProcessor = new MediaProcessor(streamType, handler);
        mediaProcessor.setTalkHandle(nativeHandle);
        setOnCodecListener(mediaProcessor);
    }

    void setCanPushData(boolean canPush) {
        if (mediaProcessor != null) {
            mediaProcessor.setCanPushData(canPush);
        }
    }

    @Override
    public synchronized void start() {
        // The processor is marked not started while the encoder starts, and started only after
        // super.start() returns.
        if (mediaProcessor != null) {
            mediaProcessor.onStartBefore();
        }
        super.start();
        if (mediaProcessor != null) {
            mediaProcessor.onStartOver();
        }
    }

    @Override
    public synchronized void stop() {
        // The encoder stops first; onStop() then also finishes any open MP4 recording.
        super.stop();
        if (mediaProcessor != null) {
            mediaProcessor.onStop();
        }
    }

    boolean startLocalVideoRecord(String path) {
        // Returns false when setHandler() was never called.
        return mediaProcessor != null && mediaProcessor.startLocalVideoRecord(this, path);
    }

    void stopLocalVideoRecord() {
        if (mediaProcessor != null) {
            mediaProcessor.stopLocalVideoRecord();
        }
    }
}
