package com.oblatix.videotalk.jna;

import com.sun.jna.Callback;

/**
 * Native display events: iDisplayState of the window iSubIndex.
 */
public interface DisplayCallback extends Callback {
    void onData(int iSubIndex, int iDisplayState, long pUser);
}
