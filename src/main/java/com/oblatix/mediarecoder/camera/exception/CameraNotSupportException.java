package com.oblatix.mediarecoder.camera.exception;

/**
 * The device has no camera that fits the request.
 */
public class CameraNotSupportException extends Exception {
}
