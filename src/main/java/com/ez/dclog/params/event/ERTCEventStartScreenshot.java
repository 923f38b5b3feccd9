/*
 * Screen-capture start settings stored in one shared instance, with codec and resolution as
 * strings and bitrate and framerate as ints. Every setter updates the instance from getInstance(),
 * not this, and returns it for chaining.
 */
package com.ez.dclog.params.event;

import com.ez.network.anotation.HttpParam;

public class ERTCEventStartScreenshot {

    private static ERTCEventStartScreenshot eventStartScreenshot;

    /**
     * The listed 0 or 1 is carried as a String, unlike the int bitrate.
     */
    @HttpParam(name = "codec")
    public String codec;  // 编码（0-BitmapType.BITMAP_TYPE_JPEG 1-BitmapType.BITMAP_TYPE_PNG）
    @HttpParam(name = "resolution")
    public String resolution;  // 分辨率
    @HttpParam(name = "bitrate")
    public int bitrate;  // 码率（kbps）
    @HttpParam(name = "framerate")
    public int framerate;  // 帧率


    /**
     * Constructed on the first call and shared thereafter.
     */
    public static ERTCEventStartScreenshot getInstance(){
        if (eventStartScreenshot == null){
            eventStartScreenshot = new ERTCEventStartScreenshot();
        }
        return eventStartScreenshot;
    }

    public ERTCEventStartScreenshot setCodec(String codec){
        getInstance().codec = codec;
        return getInstance();
    }

    public ERTCEventStartScreenshot setResolution(String resolution){
        getInstance().resolution = resolution;
        return getInstance();
    }

    /**
     * kbps here, unlike the bps that ERTCEventStartQualityCheck uses.
     */
    public ERTCEventStartScreenshot setBitrate(int bitrate){
        getInstance().bitrate = bitrate;
        return getInstance();
    }

    public ERTCEventStartScreenshot setFramerate(int framerate){
        getInstance().framerate = framerate;
        return getInstance();
    }
}
