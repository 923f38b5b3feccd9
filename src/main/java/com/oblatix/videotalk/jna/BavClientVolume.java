package com.oblatix.videotalk.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * One client's volume. Mapped by JNA over the memory the native library hands to onMsg.
 */
public class BavClientVolume extends Structure {

    public int m_uClientId;
    public int m_sVolume;

    public BavClientVolume(Pointer ptr) {
        super(ptr);
    }

    @Override
    protected List<String> getFieldOrder() {
        return Arrays.asList("m_uClientId", "m_sVolume");
    }
}
