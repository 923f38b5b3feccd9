/*
 * JNA view of a native room-info struct placed over memory at a given pointer; getFieldOrder fixes
 * the native layout order, and both address fields are 65-byte buffers that follow the ports and
 * ids.
 */
package com.oblatix.videotalk.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BavClientRoomInfo extends Structure {
    //服务器端口号
    public short m_iStsPort;
    public int m_iRoomId;
    //客户端唯一标识
    public int m_uClientId;
    public short m_iStreamPort;
    //服务器地址
    public byte[] m_szStsAddr = new byte[65];
    public byte[] m_szStreamAddr = new byte[65];


    public BavClientRoomInfo(Pointer ptr) {
        super(ptr);
    }

    @Override
    protected List<String> getFieldOrder() {
        return Arrays.asList("m_iStsPort", "m_iRoomId", "m_uClientId", "m_iStreamPort", "m_szStsAddr", "m_szStreamAddr");
    }

}
