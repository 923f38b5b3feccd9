package com.oblatix.videotalk.videomeeting;

/**
 * What it takes to join a meeting room; copied into the native join struct by enterMeeting.
 */
public class VideoMeetingParam {
    public String appId;
    public String userRoomId;
    public byte authType;
    public int roomId;
    public String password;
    public String customerId;
    public String stsServer;
    public int stsPort;
    public String vcServer;
    public int vcPort;
    public int clientId;
    public int iCltType;
    public String adaptParas;
    public String extensions;
    public String debugAudioFilePath;
    public String debugVideoFilePath;
    public String szPublicKey;
    public int publicKeyVersion;
}
