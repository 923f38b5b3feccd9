// Stand-in for the EZVIZ audio engine (vendor native library, served by no registry here). The engine is
// a native codec and echo-cancelling pipeline that can't be had here. This plain stand-in keeps every
// setting, accepts every call (0 = success, as the engine reports), and hands out no audio: its callbacks
// are registered but never called, and input data is dropped.
package com.mediaplayer.audio;

public class AudioEngine {

    public static final int PARAM_RECORD = 1;
    public static final int PARAM_PLAY = 2;

    private static int nextSessionId = 1;

    private final int mode;
    private boolean opened;
    private boolean recording;
    private boolean playing;
    private AudioCodecParam recordParam;
    private AudioCodecParam playParam;
    private AudioEngineCallBack.CaptureDataCallBack captureCallBack;
    private AudioEngineCallBack.RecordDataCallBack recordCallBack;
    private int aecSessionId;

    public AudioEngine(int mode) {
        this.mode = mode;
    }

    public int open() {
        opened = true;
        synchronized (AudioEngine.class) {
            aecSessionId = nextSessionId++;
        }
        return 0;
    }

    public int close() {
        recording = false;
        playing = false;
        opened = false;
        captureCallBack = null;
        recordCallBack = null;
        return 0;
    }

    public int setAudioParam(AudioCodecParam param, int type) {
        if (!opened || param == null) {
            return -1;
        }
        if (type == PARAM_RECORD) {
            recordParam = param;
        } else {
            playParam = param;
        }
        return 0;
    }

    public int setAudioCallBack(AudioEngineCallBack.CaptureDataCallBack callBack, int type) {
        if (!opened) {
            return -1;
        }
        captureCallBack = callBack;
        return 0;
    }

    public int setAudioCallBack(AudioEngineCallBack.RecordDataCallBack callBack, int type) {
        if (!opened) {
            return -1;
        }
        recordCallBack = callBack;
        return 0;
    }

    public int startRecord() {
        if (!opened || recordParam == null) {
            return -1;
        }
        recording = true;
        return 0;
    }

    public int stopRecord() {
        recording = false;
        return 0;
    }

    public int startPlay() {
        if (!opened || playParam == null) {
            return -1;
        }
        playing = true;
        return 0;
    }

    public int stopPlay() {
        playing = false;
        return 0;
    }

    public int inputData(byte[] data, int length) {
        return playing ? 0 : -1;
    }

    public int inputRecordData(byte[] data, int length) {
        return recording ? 0 : -1;
    }

    public int getAECSessionID() {
        return opened ? aecSessionId : -1;
    }

    public int changeOutputBitrate(int bitRate) {
        if (recordParam != null) {
            recordParam.nBitRate = bitRate;
        }
        return 0;
    }

    public int setWriteFileEx(boolean enable, String directory) {
        return 0;
    }

    /**
     * This setter, like each setter below it down to setPlayStreamType, ignores its arguments and
     * keeps nothing. No gain control, noise reduction, echo cancelling or debug file writing takes
     * effect here, unlike the native engine, which configures its processing through these calls.
     */
    public int setSystemAGCEnable(boolean enable) {
        return 0;
    }

    public int setAGCMaxGain(int maxGain) {
        return 0;
    }

    public int setSystemANREnable(boolean enable) {
        return 0;
    }

    public int setAnrParam(int mode, AudioCodecParam.AnrParam param) {
        return 0;
    }

    public int enable3AEZAlgorithm(int mode) {
        return 0;
    }

    public int setEZ3AAlgorithmModel(String model) {
        return 0;
    }

    public int openAGC(int mode, boolean enable, int level) {
        return 0;
    }

    public int setAgcParam(int mode, AudioCodecParam.AgcParam param) {
        return 0;
    }

    public int setAECType(int type) {
        return 0;
    }

    public int setAecParam(AudioEngineParam param) {
        return 0;
    }

    public int setAecConfig(int enable, int aecLevel, int anrEnable, int anrLevel, int refLength) {
        return 0;
    }

    public int setRecordSource(int source) {
        return 0;
    }

    public int setPlayStreamType(int streamType) {
        return 0;
    }
}
