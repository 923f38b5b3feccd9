/*
 * Serializable conference details delivered through the getERtcInfo callback and held inside
 * EZRtcInfo data; every field is public and unvalidated.
 */
package com.ez.basertc.mode;

import java.io.Serializable;

public class EZRtcConferenceInfo implements Serializable {
    public int clientId;

    public int internalRoomId;

    public String strRoomId;

    public String vtmIp;

    public int vtmPort;

    public String controlServerIp;

    public  int controlServerPort;

    public String roomUUID;


    public String appId;

    public EZRtcPublicKey publicKey;
}
