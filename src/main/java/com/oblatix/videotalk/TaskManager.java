package com.oblatix.videotalk;

import android.os.HandlerThread;
import android.os.Looper;

/**
 * The meeting's own worker thread; everything posted to its looper runs in order.
 */
class TaskManager {

    private final HandlerThread mThread;

    TaskManager() {
        mThread = new HandlerThread("EZVideoMeeting_Task");
        mThread.start();
    }

    Looper getLooper() {
        return mThread.getLooper();
    }

    void quit() {
        mThread.quitSafely();
    }
}
