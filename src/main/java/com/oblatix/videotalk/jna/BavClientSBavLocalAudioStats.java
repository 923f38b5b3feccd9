/*
 * JNA view of a native local-audio statistics struct of five ints, placed over memory at a given
 * pointer, with a JSON-style text dump.
 */
package com.oblatix.videotalk.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BavClientSBavLocalAudioStats extends Structure {

    public int sentBitrate;
    public int packetLossRate;
    public int packetCount;
    public int encBitrate;
    public int level;


    public BavClientSBavLocalAudioStats(Pointer ptr) {
        super(ptr);
    }

    @Override
    protected List<String> getFieldOrder() {
        return Arrays.asList("sentBitrate", "packetLossRate", "packetCount", "encBitrate", "level");
    }

    /**
     * Only sentBitrate is written as a bare number; the other four values are quoted, so
     * sentBitrate 64 and level 3 give "sentBitrate": 64 and "level": "3".
     */
    public String toJson() {
        String json = "{\n" +
                "\"sentBitrate\": " + sentBitrate + ",\n" +
                "\"packetLossRate\": " + "\"" + packetLossRate + "\",\n" +
                "\"packetCount\": " + "\"" + packetCount + "\",\n" +
                "\"encBitrate\": " + "\"" + encBitrate + "\",\n" +
                "\"level\": " + "\"" + level + "\"\n" +
                "}";
        return json;
    }
}
