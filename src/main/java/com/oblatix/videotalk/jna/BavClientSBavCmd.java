package com.oblatix.videotalk.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * A command from the server to this client's encoders: m_enInfoType 0 sets the bitrate in
 * m_struEncode, 1 asks for a key frame; m_eStreamType names the stream. Mapped by JNA over the
 * memory the native library hands to onMsg.
 */
public class BavClientSBavCmd extends Structure {

    public int m_enInfoType;
    public int m_eStreamType;
    public EncodeParam m_struEncode;

    public BavClientSBavCmd(Pointer ptr) {
        super(ptr);
    }

    @Override
    protected List<String> getFieldOrder() {
        return Arrays.asList("m_enInfoType", "m_eStreamType", "m_struEncode");
    }

    public static class EncodeParam extends Structure {
        public int m_iMaxBitRate;

        @Override
        protected List<String> getFieldOrder() {
            return Arrays.asList("m_iMaxBitRate");
        }
    }
}
