package com.oblatix.videotalk.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Audio bitrate the network allows, in percent of the configured one. Mapped by JNA over the memory the native library hands to onMsg.
 */
public class BavClientAudioAbr extends Structure {

    public int uBitratePercent;

    public BavClientAudioAbr(Pointer ptr) {
        super(ptr);
    }

    @Override
    protected List<String> getFieldOrder() {
        return Arrays.asList("uBitratePercent");
    }
}
