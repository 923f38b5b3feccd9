package com.oblatix.mediarecoder.camera;

import com.oblatix.mediarecoder.configuration.CameraConfiguration;

/**
 * The camera configuration of the process, kept for the camera opened next; reset() goes back to
 * the defaults.
 */
public class CameraHolder {

    public enum State {
        INIT,
        OPENED,
        PREVIEW
    }

    public interface PreviewCallback {
        void onPreviewFrame(byte[] data, Object camera);
    }

    private static CameraHolder sHolder;

    private CameraConfiguration mConfiguration = CameraConfiguration.createDefault();

    public static synchronized CameraHolder instance() {
        if (sHolder == null) {
            sHolder = new CameraHolder();
        }
        return sHolder;
    }

    public synchronized void setConfiguration(CameraConfiguration configuration) {
        mConfiguration = configuration;
    }

    /**
     * Turns to the camera on the other side: the configuration's facing is flipped.
     */
    public synchronized void switchCamera() {
        CameraConfiguration c = mConfiguration;
        mConfiguration = new CameraConfiguration.Builder()
                .setPreview(c.height, c.width)
                .setFps(c.fps)
                .setOrientation(c.orientation)
                .setFacing(c.facing == CameraConfiguration.Facing.FRONT
                        ? CameraConfiguration.Facing.BACK : CameraConfiguration.Facing.FRONT)
                .build();
    }

    public synchronized void reset() {
        mConfiguration = CameraConfiguration.createDefault();
    }
}
