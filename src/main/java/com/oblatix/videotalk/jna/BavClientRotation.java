package com.oblatix.videotalk.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * A client's video rotation in degrees. Mapped by JNA over the memory the native library hands to onMsg.
 */
public class BavClientRotation extends Structure {

    public int uClientId;
    public int uRotation;

    public BavClientRotation(Pointer ptr) {
        super(ptr);
    }

    @Override
    protected List<String> getFieldOrder() {
        return Arrays.asList("uClientId", "uRotation");
    }
}
