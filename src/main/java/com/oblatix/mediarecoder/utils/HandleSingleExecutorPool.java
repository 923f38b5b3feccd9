package com.oblatix.mediarecoder.utils;

import android.os.HandlerThread;

/**
 * One named worker thread with a looper, for handlers that must run their work in order.
 */
public class HandleSingleExecutorPool extends HandlerThread {

    public HandleSingleExecutorPool(String name) {
        super(name);
    }
}
