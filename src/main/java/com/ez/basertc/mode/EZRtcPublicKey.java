package com.ez.basertc.mode;

/**
 * The room's public key as the conference info gives it.
 */
public class EZRtcPublicKey {

    public String key;

    public int version;
}
