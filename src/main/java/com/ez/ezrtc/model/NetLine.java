package com.ez.ezrtc.model;

/**
 * The network line sent to the engine as its extension parameters, as JSON.
 */
public class NetLine {

    public int lineId;

    public NetLine(int lineId) {
        this.lineId = lineId;
    }
}
