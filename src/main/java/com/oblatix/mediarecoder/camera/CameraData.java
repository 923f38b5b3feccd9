package com.oblatix.mediarecoder.camera;

/**
 * One camera of the device and what is known about it once opened.
 */
public class CameraData {
    public String cameraID;
    public int cameraFacing;
    public int cameraWidth;
    public int cameraHeight;
    public boolean hasLight;
    public int orientation;
    public boolean supportTouchFocus;
    public boolean touchFocusMode;

    public CameraData(String id, int facing) {
        this.cameraID = id;
        this.cameraFacing = facing;
    }
}
