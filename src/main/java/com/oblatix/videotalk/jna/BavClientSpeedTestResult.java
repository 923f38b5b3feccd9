/*
 * Reads a speed-test result from native memory: the constructor maps the JNA Structure onto the
 * pointer the library supplies, and toJson prints the fields as one line of JSON for logs.
 */
package com.oblatix.videotalk.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Result of a network speed test. Mapped by JNA over the memory the native library hands to onMsg.
 */
public class BavClientSpeedTestResult extends Structure {

    /**
     * JNA maps a Java boolean to a native int by default, so this field takes four bytes and the
     * ints after it keep their offsets.
     */
    public boolean success;
    public int quality;
    public int rtt;
    public int upLostRate;
    public int downLostRate;
    public int availableUpBandwidth;
    public int availableDownBandwidth;
    public int stsConnect;

    public BavClientSpeedTestResult(Pointer ptr) {
        super(ptr);
    }

    @Override
    protected List<String> getFieldOrder() {
        return Arrays.asList("success", "quality", "rtt", "upLostRate", "downLostRate", "availableUpBandwidth", "availableDownBandwidth", "stsConnect");
    }

    /**
     * Concatenates the JSON without escaping; every field is a number or a boolean, so nothing
     * needs quoting.
     */
    public String toJson() {
        return "{" +
                "\"success\": " + success + "," +
                "\"quality\": " + quality + "," +
                "\"rtt\": " + rtt + "," +
                "\"upLostRate\": " + upLostRate + "," +
                "\"downLostRate\": " + downLostRate + "," +
                "\"availableUpBandwidth\": " + availableUpBandwidth + "," +
                "\"availableDownBandwidth\": " + availableDownBandwidth + "," +
                "\"stsConnect\": " + stsConnect + "" +
                "}";
    }
}
