package com.oblatix.videotalk.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * A client's up- and downlink quality. Mapped by JNA over the memory the native library hands to onMsg.
 */
public class BavClientNetQuality extends Structure {

    public int m_uClientId;
    public int m_sUpType;
    public int m_sDownType;

    public BavClientNetQuality(Pointer ptr) {
        super(ptr);
    }

    @Override
    protected List<String> getFieldOrder() {
        return Arrays.asList("m_uClientId", "m_sUpType", "m_sDownType");
    }
}
