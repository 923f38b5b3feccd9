package com.oblatix.videotalk.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Volumes of up to 16 clients. Mapped by JNA over the memory the native library hands to onMsg.
 */
public class BavClientVolumeList extends Structure {

    public int m_uClientNum;
    public int m_uTotal;
    public int[] m_uClientId = new int[16];
    public byte[] m_sVolume = new byte[16];

    public BavClientVolumeList(Pointer ptr) {
        super(ptr);
    }

    @Override
    protected List<String> getFieldOrder() {
        return Arrays.asList("m_uClientNum", "m_uTotal", "m_uClientId", "m_sVolume");
    }
}
