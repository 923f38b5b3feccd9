/*
 * Holds the screen-capture stop reason in one shared instance, and setReason writes through
 * getInstance() and returns it.
 */
package com.ez.dclog.params.event;

import com.ez.network.anotation.HttpParam;

public class ERTCEventStopScreenshot {

    private static ERTCEventStopScreenshot eventStopScreenshot;

    @HttpParam(name = "reason")
    public String reason;  // 停止原因

    /**
     * Creates the instance once, and later calls return it unchanged.
     */
    public static ERTCEventStopScreenshot getInstance(){
        if (eventStopScreenshot == null){
            eventStopScreenshot = new ERTCEventStopScreenshot();
        }
        return eventStopScreenshot;
    }

    public ERTCEventStopScreenshot setReason(String reason){
        getInstance().reason = reason;
        return getInstance();
    }
}
