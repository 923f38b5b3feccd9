/*
 * JNA view of a native per-client remote-video statistics struct of eleven ints over memory at a
 * given pointer, with a JSON-style text dump.
 */
package com.oblatix.videotalk.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BavClientSBavRemoteVideoStats extends Structure {
    public int clientId;

    public int receivedBitrate;
    public int receivedFrameRate;
    public int packetLossRate;
    public int uncompensateLoss;
    public int totalFrozenTime;
    public int delayMs;      //流延时MS
    public int frozenRate;
    public int streamType;
    public int packetCount;
    public int recvJitter;


    public BavClientSBavRemoteVideoStats(Pointer ptr) {
        super(ptr);
    }

    @Override
    protected List<String> getFieldOrder() {
        // Names all eleven fields in native order; JNA places each one after the previous, so
        // reordering this list moves data into the wrong fields.
        return Arrays.asList("clientId", "receivedBitrate", "receivedFrameRate", "packetLossRate", "uncompensateLoss", "totalFrozenTime", "delayMs", "frozenRate", "streamType", "packetCount", "recvJitter");
    }

    /**
     * The first three values (clientId, receivedBitrate, receivedFrameRate) are bare numbers and
     * the other eight are quoted, so a frame rate of 30 prints as 30 while streamType 2 prints as
     * "2".
     */
    public String toJson() {
        String json = "{\n" +
                "\"clientId\": " + clientId + ",\n" +
                "\"receivedBitrate\": " + receivedBitrate + ",\n" +
                "\"receivedFrameRate\": " + receivedFrameRate + ",\n" +
                "\"packetLossRate\": " + "\"" + packetLossRate + "\",\n" +
                "\"uncompensateLoss\": " + "\"" + uncompensateLoss + "\",\n" +
                "\"totalFrozenTime\": " + "\"" + totalFrozenTime + "\",\n" +
                "\"delayMs\": " + "\"" + delayMs + "\",\n" +
                "\"frozenRate\": " + "\"" + frozenRate + "\",\n" +
                "\"streamType\": " + "\"" + streamType + "\",\n" +
                "\"packetCount\": " + "\"" + packetCount + "\",\n" +
                "\"recvJitter\": " + "\"" + recvJitter + "\"\n" +
                "}";
        return json;
    }
}
