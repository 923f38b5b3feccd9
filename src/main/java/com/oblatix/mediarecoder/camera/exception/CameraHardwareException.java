package com.oblatix.mediarecoder.camera.exception;

/**
 * The camera could not be opened or used.
 */
public class CameraHardwareException extends Exception {
    public CameraHardwareException(Throwable cause) {
        super(cause);
    }
}
