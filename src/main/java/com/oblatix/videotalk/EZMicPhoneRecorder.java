package com.oblatix.videotalk;

import android.content.Context;
import android.os.Handler;

import com.oblatix.mediarecoder.controller.EZAudioRecorder;
import com.oblatix.videotalk.custom.SoftAudioController;

/**
 * The microphone stream of a meeting: captured and encoded by the audio controller, handed to the
 * meeting through a MediaProcessor; the room's decoded audio goes back to the controller to play.
 */
class EZMicPhoneRecorder extends EZAudioRecorder {

    private final SoftAudioController mSoftAudioController;
    private MediaProcessor mediaProcessor;

    EZMicPhoneRecorder(Context context, SoftAudioController audioController) {
        super(audioController);
        mSoftAudioController = audioController;
    }

    /**
     * @param pushAudio whether the encoded audio goes to the meeting
     */
    void setHandler(long nativeHandle, Handler handler, int streamType, boolean pushAudio) {
        mediaProcessor = new MediaProcessor(streamType, handler);
        mediaProcessor.setTalkHandle(pushAudio ? nativeHandle : 0);
        setOnCodecListener(mediaProcessor);
    }

    void setCanPushData(boolean canPush) {
        if (mediaProcessor != null) {
            mediaProcessor.setCanPushData(canPush);
        }
    }

    void inputAudioData(byte[] data, int length) {
        mSoftAudioController.inputAudioData(data, length);
    }

    void inputCaptureData(byte[] pcm, int length) {
        mSoftAudioController.inputCaptureData(pcm, length);
    }
}
