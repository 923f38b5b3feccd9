/*
 * Describes a network speed test to the native library as a JNA Structure in the native struct's
 * layout, with fixed-size byte buffers for the texts and ints for ports, bandwidths and interval.
 * Callers fill the fields and pass the ByReference subclass to a native call; toJson formats them
 * for logging.
 */
package com.oblatix.videotalk.jna;

import com.oblatix.videotalk.utils.StringUtils;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Parameters of a network speed test, passed to the native library by reference.
 */
public class BavClientSpeedTestParams extends Structure {
    public short m_iStsPort;
    /**
     * Each char buffer is one byte longer than its text limit, so 64 bytes of address still leave
     * a trailing NUL, where StringUtils.bytes2String stops reading.
     */
    public byte[] m_szStsAddr = new byte[64 + 1];
    public byte[] m_szPassword = new byte[512 + 1];
    public int m_expectedUpBandwidth;
    public int m_expectedDownBandwidth;
    public int m_testInterval;
    public byte[] m_szPublicKey = new byte[128 + 1];
    public int m_iPublicKeyVersion;
    public byte[] m_szExtensionParas = new byte[512 + 1];

    @Override
    protected List<String> getFieldOrder() {
        // JNA computes every field offset from this order, so it must match the native struct
        // exactly; moving one name shifts all the fields after it.
        return Arrays.asList("m_iStsPort", "m_szStsAddr", "m_szPassword", "m_expectedUpBandwidth",
                "m_expectedDownBandwidth", "m_testInterval", "m_szPublicKey", "m_iPublicKeyVersion",
                "m_szExtensionParas");
    }

    /**
     * For logs: the ticket and the key are left out.
     */
    public String toJson() {
        return "{\n" +
                "\"m_iStsPort\": " + m_iStsPort + ",\n" +
                "\"m_szStsAddr\": \"" + StringUtils.bytes2String(m_szStsAddr) + "\",\n" +
                "\"m_expectedUpBandwidth\": " + m_expectedUpBandwidth + ",\n" +
                "\"m_expectedDownBandwidth\": " + m_expectedDownBandwidth + ",\n" +
                "\"m_testInterval\": " + m_testInterval + ",\n" +
                "\"m_iPublicKeyVersion\": " + m_iPublicKeyVersion + ",\n" +
                "\"m_szExtensionParas\": \"" + StringUtils.bytes2String(m_szExtensionParas) + "\"\n" +
                "}";
    }

    /**
     * Used as a call argument, this subclass makes JNA pass the struct's address and write the
     * Java fields to native memory before the call.
     */
    public static class ByReference extends BavClientSpeedTestParams implements Structure.ByReference {
    }
}
