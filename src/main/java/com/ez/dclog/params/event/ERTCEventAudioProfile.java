/*
 * Audio encoder settings as a plain holder with no shared instance, unlike most event classes
 * here.
 */
package com.ez.dclog.params.event;

import com.ez.network.anotation.HttpParam;

public class ERTCEventAudioProfile {
    @HttpParam(name = "codec")
    public String codec; //编码格式
    @HttpParam(name = "bitrate")
    public String bitrate; //码率（Kbps
    @HttpParam(name = "channel")
    public String channel;//通道数
    @HttpParam(name = "sampleRate")
    public String sampleRate;
}
