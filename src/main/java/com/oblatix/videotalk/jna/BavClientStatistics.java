package com.oblatix.videotalk.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Periodic network statistics of the room. Mapped by JNA over the memory the native library hands to onMsg.
 */
public class BavClientStatistics extends Structure {

    public int m_uClientId;
    public int m_uUpBitrate;
    public int m_uDownBitrate;
    public int m_uUpLostRate;
    public int m_uDownLostRate;
    public int m_uRtt;

    public BavClientStatistics(Pointer ptr) {
        super(ptr);
    }

    @Override
    protected List<String> getFieldOrder() {
        return Arrays.asList("m_uClientId", "m_uUpBitrate", "m_uDownBitrate", "m_uUpLostRate", "m_uDownLostRate", "m_uRtt");
    }
}
