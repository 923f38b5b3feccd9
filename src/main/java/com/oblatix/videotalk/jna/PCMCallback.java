package com.oblatix.videotalk.jna;

import com.sun.jna.Callback;
import com.sun.jna.Pointer;

/**
 * Decoded room audio from the native library: length bytes of PCM at pointer.
 */
public interface PCMCallback extends Callback {
    void onAudioData(Pointer pointer, int length);
}
