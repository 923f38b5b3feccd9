/*
 * Records the screen by pointing a virtual display at the input surface of a screen-record video
 * controller. start creates a worker with its own looper and posts a start message to it, so the
 * base start and the surface setup run on that worker. stop posts a stop message to the same
 * handler. That stop clears the codec listener and ends the worker's looper, so each start builds
 * a new worker.
 */
package com.oblatix.mediarecoder.screenrecoder;

import android.hardware.display.VirtualDisplay;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;

import com.oblatix.mediarecoder.configuration.VideoConfiguration;
import com.oblatix.mediarecoder.controller.EZMediaRecorder;
import com.oblatix.mediarecoder.controller.EZVideoRecorder;
import com.oblatix.mediarecoder.controller.video.ScreenRecordController;
import com.oblatix.mediarecoder.utils.HandleSingleExecutorPool;
import com.oblatix.mediarecoder.utils.LogUtil;

public class ScreenRecorder extends EZVideoRecorder {

    private static final String TAG = "ScreenRecorder";

    private static final int MSG_START = 0;
    private static final int MSG_STOP = 1;

    private ScreenRecordController mScreenRecordController;

    /**
     * Its pixel width and height set the size of the surface given to the virtual display.
     */
    private DisplayMetrics displayMetrics;
    private VideoConfiguration mVideoConfiguration;
    private VirtualDisplay mVirtualDisplay;

    private HandleSingleExecutorPool mWorker;
    private CallbackHandler mHandler;

    private class CallbackHandler extends Handler {
        CallbackHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message codes other than start and stop are ignored.
            switch (msg.what) {
                case MSG_START:
                    startInner();
                    break;
                case MSG_STOP:
                    stopInner();
                    break;
            }
        }
    }

    public ScreenRecorder(DisplayMetrics displayMetrics, VirtualDisplay virtualDisplay) {
        super(new ScreenRecordController());
        this.displayMetrics = displayMetrics;
        // The cast relies on getVideoController returning the ScreenRecordController passed to
        // super on the line above.
        this.mScreenRecordController = (ScreenRecordController) getVideoController();
        this.mVirtualDisplay = virtualDisplay;
    }

    @Override
    public void setVideoConfiguration(VideoConfiguration videoConfiguration) {
        super.setVideoConfiguration(videoConfiguration);
        this.mVideoConfiguration = videoConfiguration;
    }

    @Override
    public void start() {
        LogUtil.i(TAG, "ScreenRecorder start");
        // Each start creates a new worker and handler, replacing any left from an earlier start.
        mWorker = new HandleSingleExecutorPool(TAG);
        mWorker.start();
        mHandler = new CallbackHandler(mWorker.getLooper());
        // The start work is posted, so this method returns before the controller starts or the
        // surface is set.
        mHandler.sendEmptyMessage(MSG_START);
    }

    @Override
    public void stop() {
        // mHandler is null before the first start and after stopInner clears it, so stop does
        // nothing at those times.
        if (mHandler != null) {
            mHandler.sendEmptyMessage(MSG_STOP);
        }
    }

    private void startInner() {
        LogUtil.i(TAG, "ScreenRecorder startInner");
        // Runs on the worker thread, before the controller is asked for its input surface.
        super.start();
        if (mVirtualDisplay != null) {
            try {
                // The surface is sized from the display metrics, not from the video configuration.
                mVirtualDisplay.setSurface(mScreenRecordController.getInputSurface(displayMetrics.widthPixels, displayMetrics.heightPixels));
            }catch (Exception e) {
                LogUtil.e(TAG, "mVirtualDisplay.setSurface failed " + e.getMessage());
                // A failure is logged and reported with code 20304. Recording is not stopped here.
                EZMediaRecorder.collectCaptureAndEncodeError(20304);
            }
        }
    }

    private void stopInner() {
        LogUtil.i(TAG, "ScreenRecorder stopInner");
        super.stop();
        // Clears the codec listener so no encoded output reaches the old listener after stop.
        setOnCodecListener(null);
        Looper looper = Looper.myLooper();
        // stopInner runs from the handler, so myLooper is this worker's looper. The comparison
        // keeps the fields intact if a newer start has already replaced them.
        if (mWorker != null && mWorker.getLooper() == looper) {
            // The handler is dropped so that later stop calls do nothing until the next start.
            mWorker = null;
            mHandler = null;
        }
        if (looper != null) {
            // quitSafely still handles messages already due, then ends this worker's looper.
            looper.quitSafely();
        }
    }

}
