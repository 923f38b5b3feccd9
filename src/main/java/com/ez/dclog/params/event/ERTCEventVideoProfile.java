/*
 * Keeps one process-wide video profile (codec, resolution, bitrate, frame rate, GOP size) whose
 * public fields carry HttpParam names for reporting. getInstance lazily creates the shared object,
 * and each setter writes into that shared object and returns it, so calls chain as
 * getInstance().setCodec(..).setBitrate(..).
 */
package com.ez.dclog.params.event;

import com.ez.network.anotation.HttpParam;

public class ERTCEventVideoProfile {
    @HttpParam(name = "codec")
    public String codec;
    @HttpParam(name = "resolution")
    public String resolution;
    @HttpParam(name = "bitrate")
    public int bitrate;
    @HttpParam(name = "framerate")
    public int framerate;
    @HttpParam(name = "gopsize")
    public String gopsize;
    private static ERTCEventVideoProfile eventVideoProfile;

    /**
     * Builds the shared object on the first call and hands back that same object afterwards; an
     * object made with new stays separate from it.
     */
    public static ERTCEventVideoProfile getInstance() {
        if (eventVideoProfile == null) {
            eventVideoProfile = new ERTCEventVideoProfile();
        }
        return eventVideoProfile;
    }

    /**
     *
     * @param codec 传入mpeg4/avc
     */
    public ERTCEventVideoProfile setCodec(String codec) {
        // Writes to the shared object rather than this one, so on a separately constructed
        // instance the receiver's own field is left unchanged.
        getInstance().codec = codec;
        return getInstance();
    }

    /**
     *
     * @param resolution 640*480
     */
    public ERTCEventVideoProfile setResolution(String resolution) {
        getInstance().resolution = resolution;
        return getInstance();
    }

    public ERTCEventVideoProfile setBitrate(int bitrate) {
        getInstance().bitrate = bitrate;
        return getInstance();
    }

    public ERTCEventVideoProfile setFramerate(int framerate) {
        getInstance().framerate = framerate;
        return getInstance();
    }

    public ERTCEventVideoProfile setGopsize(String gopsize) {
        getInstance().gopsize = gopsize;
        return getInstance();
    }
}
