package com.oblatix.videotalk.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Why this client was moved out of the room. Mapped by JNA over the memory the native library hands to onMsg.
 */
public class BavClientMoveOut extends Structure {

    public int m_sReason;

    public BavClientMoveOut(Pointer ptr) {
        super(ptr);
    }

    @Override
    protected List<String> getFieldOrder() {
        return Arrays.asList("m_sReason");
    }
}
