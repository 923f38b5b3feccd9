/*
 * JNA view of a native local-video statistics struct of seven ints over memory at a given pointer;
 * the getFieldOrder list must follow the native member order, because JNA lays fields out in that
 * order.
 */
package com.oblatix.videotalk.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BavClientSBavLocalVideoStats extends Structure {
    public int sentBitrate;
    public int sentFrameRate;
    public int packetLossRate;
    public int compensateLossRate;
    public int streamType;
    public int packetCount;
    public int encBitrate;


    public BavClientSBavLocalVideoStats(Pointer ptr) {
        super(ptr);
    }

    @Override
    protected List<String> getFieldOrder() {
        return Arrays.asList("sentBitrate", "sentFrameRate", "packetLossRate", "compensateLossRate", "streamType", "packetCount", "encBitrate");
    }

    /**
     * sentBitrate and sentFrameRate are written as bare numbers and the other five values as
     * quoted strings, so a frame rate of 25 appears as 25 but streamType 1 as "1".
     */
    public String toJson() {
        String json = "{\n" +
                "\"sentBitrate\": " + sentBitrate + ",\n" +
                "\"sentFrameRate\": " + sentFrameRate + ",\n" +
                "\"packetLossRate\": " + "\"" + packetLossRate + "\",\n" +
                "\"compensateLossRate\": " + "\"" + compensateLossRate + "\",\n" +
                "\"streamType\": " + "\"" + streamType + "\",\n" +
                "\"packetCount\": " + "\"" + packetCount + "\",\n" +
                "\"encBitrate\": " + "\"" + encBitrate + "\"\n" +
                "}";
        return json;
    }

}
