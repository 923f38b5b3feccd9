package com.oblatix.videotalk.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * A client's audio switched on (1) or off (0). Mapped by JNA over the memory the native library hands to onMsg.
 */
public class BavClientAudioAvailable extends Structure {

    public int m_uClientId;
    public int m_sAvailable;

    public BavClientAudioAvailable(Pointer ptr) {
        super(ptr);
    }

    @Override
    protected List<String> getFieldOrder() {
        return Arrays.asList("m_uClientId", "m_sAvailable");
    }
}
