/*
 * Names detected audio device states, including Bluetooth and a wired headset together.
 */
package com.ez.basertc.utils.audiorouter;

public enum EZAudioDevicesState {
    UN_KNOW,
    NONE,
    BLUETOOTH,
    HEADSET_PLUG,
    BOTH_BLUETOOTH_HEADSET_PLUG,
    AUDIO_BECOMING_NOISY;
}
