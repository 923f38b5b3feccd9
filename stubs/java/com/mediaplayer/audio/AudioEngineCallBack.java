// Stand-in for the EZVIZ audio engine (vendor native library, served by no registry here): the callbacks
// through which the engine hands out captured and encoded audio.
package com.mediaplayer.audio;

public class AudioEngineCallBack {

    public interface CaptureDataCallBack {
        void onCaptureDataCallBack(byte[] data, int length);
    }

    public interface RecordDataCallBack {
        void onRecordDataCallBack(byte[] encodedData, int length);
    }
}
