package com.oblatix.videotalk.jna;

import com.oblatix.videotalk.utils.StringUtils;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * A client that joined the room. Mapped by JNA over the memory the native library hands to onMsg.
 */
public class BavClientJoinInfo extends Structure {

    public int m_uClientId;
    public byte[] m_sCustomId = new byte[256 + 1];

    public BavClientJoinInfo(Pointer ptr) {
        super(ptr);
    }

    @Override
    protected List<String> getFieldOrder() {
        return Arrays.asList("m_uClientId", "m_sCustomId");
    }

    @Override
    public String toString() {
        return "BavClientJoinInfo{clientId=" + m_uClientId + ", customId=" + StringUtils.bytes2String(m_sCustomId) + "}";
    }
}
