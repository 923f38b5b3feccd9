package com.oblatix.videotalk.videomeeting;

/**
 * A network speed test against a stream server: expected bandwidths and how long to test.
 */
public class SpeedTestParam {
    public String stsServer;
    public int stsPort;
    public String ticket;
    public int upBandwidth;
    public int downBandwidth;
    public int testInterval;
    public String szPublicKey;
    public int publicKeyVersion;
    public String extensions;
}
