/*
 * Contract for an audio engine that EZAudioRecorder drives: a capture lifecycle, muting and a
 * session id, encoded output through OnAudioEncodeListener, playback, and tuning through AECParam,
 * AGCParam, a noise suppression algorithm, capture source, play stream type and an
 * AudioConfiguration.
 */
package com.oblatix.mediarecoder.controller.audio;

import com.oblatix.mediarecoder.audio.OnAudioEncodeListener;
import com.oblatix.mediarecoder.configuration.AECParam;
import com.oblatix.mediarecoder.configuration.AGCParam;
import com.oblatix.mediarecoder.configuration.AudioConfiguration;

/**
 * Capture, encoding and playback of the room's audio, as EZAudioRecorder drives it.
 */
public interface IAudioController {
    void start();

    void stop();

    void pause();

    void resume();

    void release();

    void mute(boolean mute);

    int getSessionId();

    /**
     * The listener's onAudioPCM gets the encoded stream and onAudioLevel gets the data for level
     * metering.
     */
    void setAudioEncodeListener(OnAudioEncodeListener listener);

    void setAudioBps(int audioBps);

    /**
     * Only the first len bytes of bytes are meant as data.
     */
    void inputCaptureData(byte[] bytes, int len);

    void setDebugPath(String debugPath);

    void startPlay();

    void stopPlay();

    void setAECParam(AECParam aecParam);

    void setAGCParam(AGCParam agcParam);

    void setRecordSource(int audioCaptureSource);

    void setPlayStreamType(int audioPlayStreamType);

    void setANRAlgorithm(AudioConfiguration.ANRAlgorithm algorithm, String resourcePath);

    void setAudioConfiguration(AudioConfiguration audioConfiguration);
}
