package com.braberel.manager.rxjava;

/**
 * The server refused an image upload; the message is the server's, fit to show the user.
 */
public class UploadImageApiException extends RuntimeException {

    public UploadImageApiException(String message) {
        super(message);
    }
}
