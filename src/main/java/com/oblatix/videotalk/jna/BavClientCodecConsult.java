package com.oblatix.videotalk.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * The video codec the room agreed on (5 HEVC, otherwise AVC). Mapped by JNA over the memory the native library hands to onMsg.
 */
public class BavClientCodecConsult extends Structure {

    public int videoType;

    public BavClientCodecConsult(Pointer ptr) {
        super(ptr);
    }

    @Override
    protected List<String> getFieldOrder() {
        return Arrays.asList("videoType");
    }
}
