package com.belsano.callphone.config;

import android.os.Handler;

/**
 * Where a VoiceRecognizer delivers its results: each recognised text is sent to the handler as a
 * Message whose obj is the text.
 */
public class RecognitionConfig {

    private final Handler handler;

    public RecognitionConfig(Handler handler) {
        this.handler = handler;
    }

    public Handler getHandler() {
        return handler;
    }
}
