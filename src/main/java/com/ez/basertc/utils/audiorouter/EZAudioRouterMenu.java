/*
 * Names the audio output routes: headset, Bluetooth, speaker or unknown.
 */
package com.ez.basertc.utils.audiorouter;

public enum EZAudioRouterMenu {

    UN_KNOW,
    HEADSET,
    BLUETOOTH,
    SPEAKER


}
