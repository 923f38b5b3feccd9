/*
 * One callback per EZAudioDevicesState value except UN_KNOW, plus a Bluetooth change error.
 */
package com.ez.basertc.utils.audiorouter;

public interface   EZRouterEvent {

    void onDevicesNone();

    void onBluetoothDevice();

    void onHeadSetPlug();

    void onBothHeadSetAndBluetooth();

    void onBluetoothChangeError();

    void onAudioBecomingNoisy();

}
