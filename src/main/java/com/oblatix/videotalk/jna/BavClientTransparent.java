package com.oblatix.videotalk.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * A transparent message from the server: iLength bytes at m_strContent. Mapped by JNA over the memory the native library hands to onMsg.
 */
public class BavClientTransparent extends Structure {

    public int iLength;
    public Pointer m_strContent;

    public BavClientTransparent(Pointer ptr) {
        super(ptr);
    }

    @Override
    protected List<String> getFieldOrder() {
        return Arrays.asList("iLength", "m_strContent");
    }
}
