package com.oblatix.videotalk.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Answer to a screen-share request: m_iType 1 apply, 3 stop; m_sResult 1 granted, 0 refused. Mapped by JNA over the memory the native library hands to onMsg.
 */
public class BavClientScreenShare extends Structure {

    public int m_iType;
    public int m_sResult;

    public BavClientScreenShare(Pointer ptr) {
        super(ptr);
    }

    @Override
    protected List<String> getFieldOrder() {
        return Arrays.asList("m_iType", "m_sResult");
    }
}
