/*
 * JNA view of a native per-client remote-audio statistics struct of twelve ints, placed over
 * memory at a given pointer, plus a JSON-style text dump.
 */
package com.oblatix.videotalk.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BavClientSBavRemoteAudioStats extends Structure {

    public int clientId;
    public int receivedBitrate;
    public int packetLossRate;
    public int uncompensateLoss;
    public int totalFrozenTime; //音频累计卡顿时间(某路流连续无音频数据）
    public int frozenRate;   //音频卡顿率(某路流连续无音频数据)
    public int packetCount;
    public int plcPacketCount;
    public int totalTime;   //总时长
    public int delayMs;    //音频延时毫秒
    public int recvJitter;
    public int level;

    public BavClientSBavRemoteAudioStats(Pointer ptr) {
        super(ptr);
    }

    @Override
    protected List<String> getFieldOrder() {
        // JNA lays the struct out in this order and expects every public field to be named here,
        // so a new member must be added both as a field and in this list, at its native position.
        return Arrays.asList("clientId", "receivedBitrate", "packetLossRate", "uncompensateLoss", "totalFrozenTime", "frozenRate", "packetCount", "plcPacketCount", "totalTime", "delayMs", "recvJitter", "level");
    }

    /**
     * clientId and receivedBitrate are written as bare numbers, the remaining ten as quoted
     * strings; delayMs 40 appears as "delayMs": "40".
     */
    public String toJson() {
        String json = "{\n" +
                "\"clientId\": " + clientId + ",\n" +
                "\"receivedBitrate\": " + receivedBitrate + ",\n" +
                "\"packetLossRate\": " + "\"" + packetLossRate + "\",\n" +
                "\"uncompensateLoss\": " + "\"" + uncompensateLoss + "\",\n" +
                "\"totalFrozenTime\": " + "\"" + totalFrozenTime + "\",\n" +
                "\"frozenRate\": " + "\"" + frozenRate + "\",\n" +
                "\"packetCount\": " + "\"" + packetCount + "\",\n" +
                "\"plcPacketCount\": " + "\"" + plcPacketCount + "\",\n" +
                "\"totalTime\": " + "\"" + totalTime + "\",\n" +
                "\"delayMs\": " + "\"" + delayMs + "\",\n" +
                "\"recvJitter\": " + "\"" + recvJitter + "\",\n" +
                "\"level\": " + "\"" + level + "\"\n" +
                "}";
        return json;
    }
}
