/*
 * Shares one video-rotation record, a rotation type name and an angle, across the process, with
 * HttpParam names for reporting. Both setters change the lazily created instance from getInstance,
 * whichever object they are called on, and return it for chaining.
 */
package com.ez.dclog.params.event;

import com.ez.network.anotation.HttpParam;

public class ERTCEventVideoRotation {
    @HttpParam(name = "rotationType")
    public String rotationType;
    @HttpParam(name = "angle")
    public int angle;
    private static ERTCEventVideoRotation eventVideoRotation;

    public static ERTCEventVideoRotation getInstance() {
        if (eventVideoRotation == null) {
            eventVideoRotation = new ERTCEventVideoRotation();
        }
        return eventVideoRotation;
    }

    /**
     *
     * @param rotationType 传入CLOCKWISE_0/CLOCKWISE_90/CLOCKWISE_180/CLOCKWISE_270
     */
    public ERTCEventVideoRotation setRotationType(String rotationType) {
        getInstance().rotationType = rotationType;
        return getInstance();
    }

    public ERTCEventVideoRotation setAngle(int angle) {
        getInstance().angle = angle;
        return getInstance();
    }
}
