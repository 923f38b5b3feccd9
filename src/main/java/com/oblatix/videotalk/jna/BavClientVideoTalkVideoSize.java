package com.oblatix.videotalk.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Size of a client's first displayed frame. Mapped by JNA over the memory the native library hands to onMsg.
 */
public class BavClientVideoTalkVideoSize extends Structure {

    public int width;
    public int height;

    public BavClientVideoTalkVideoSize(Pointer ptr) {
        super(ptr);
    }

    @Override
    protected List<String> getFieldOrder() {
        return Arrays.asList("width", "height");
    }
}
