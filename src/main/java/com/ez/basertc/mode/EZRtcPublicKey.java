package com.ez.basertc.mode;

import java.io.Serializable;

/**
 * The room's public key as the conference info gives it.
 */
public class EZRtcPublicKey implements Serializable {

    public String key;

    public int version;
}
