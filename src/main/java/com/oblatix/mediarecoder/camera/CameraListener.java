package com.oblatix.mediarecoder.camera;

/**
 * Told whether the camera could be opened.
 */
public interface CameraListener {
    int CAMERA_OPEN_FAILED = 4;

    void onOpenSuccess();

    void onOpenFail(int error);
}
