package com.oblatix.videotalk.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * A custom message a client sent to the room. Mapped by JNA over the memory the native library hands to onMsg.
 */
public class BavClientSBavCustomMsg extends Structure {

    public int uClientId;
    public int uMsgSize;
    public byte[] szMsg = new byte[1024 + 1];

    public BavClientSBavCustomMsg(Pointer ptr) {
        super(ptr);
    }

    @Override
    protected List<String> getFieldOrder() {
        return Arrays.asList("uClientId", "uMsgSize", "szMsg");
    }
}
