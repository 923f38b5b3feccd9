/*
 * Defines error codes and a static error listener, and checks whether a video and audio
 * configuration can be used before recording starts. check runs its tests in a fixed order and
 * returns the code of the first one that fails, or NO_ERROR when all of them pass. Only the
 * microphone failure also reports a code through the static listener. The listener and
 * mIsHardEncode are static, so every instance shares them.
 */
package com.oblatix.mediarecoder.controller;

import android.os.Build;

import com.oblatix.mediarecoder.audio.AudioUtils;
import com.oblatix.mediarecoder.configuration.AudioConfiguration;
import com.oblatix.mediarecoder.configuration.VideoConfiguration;
import com.oblatix.mediarecoder.mediacodec.AudioMediaCodec;
import com.oblatix.mediarecoder.mediacodec.MediaCodecHelper;
import com.oblatix.mediarecoder.mediacodec.VideoMediaCodec;
import com.oblatix.mediarecoder.utils.LogUtil;

public class EZMediaRecorder {
    /** 没有发生错误 **/
    public static final int NO_ERROR = 0;
    /** 支持的视频格式错误 **/
    public static final int VIDEO_TYPE_ERROR = 1;
    /** 支持的音频格式错误 **/
    public static final int AUDIO_TYPE_ERROR = 2;
    /** 视频配置参数错误 **/
    public static final int VIDEO_CONFIGURATION_ERROR = 3;
    /** 音频配置参数错误 **/
    public static final int AUDIO_CONFIGURATION_ERROR = 4;
    /** 没有打开摄像头 **/
    public static final int CAMERA_ERROR = 5;
    /** 音频录制错误 **/
    public static final int AUDIO_ERROR = 6;
    /** 支持音频aec回声消除错误 **/
    public static final int AUDIO_AEC_ERROR = 7;
    /** sdk版本错误 **/
    public static final int SDK_VERSION_ERROR = 8;

    private final static String TAG = "EZMediaRecorder";

    /**
     * Static and public, so any code can change it for all instances. Nothing in this class reads
     * it.
     */
    public static boolean mIsHardEncode = true;

    /**
     * A single listener for the whole process. Setting a new one replaces the old one, and setting
     * null turns reporting off.
     */
    private static OnCaptureAndEncodeErrorListener mOnCaptureAndEncodeErrorListener;

    public interface OnCaptureAndEncodeErrorListener {
        void onError(int errorCode);
    }

    public static void setOnErrorListener(OnCaptureAndEncodeErrorListener listener) {
        mOnCaptureAndEncodeErrorListener = listener;
    }

    /**
     * Does nothing when no listener is set, so errors reported before setOnErrorListener is called
     * are dropped.
     */
    public static void collectCaptureAndEncodeError(int errorCode) {
        if (mOnCaptureAndEncodeErrorListener != null) {
            mOnCaptureAndEncodeErrorListener.onError(errorCode);
        }
    }

    /**
     * 检查音视频参数是否支持推流
     * @param videoConfiguration
     * @param audioConfiguration
     */
    public int check(VideoConfiguration videoConfiguration, AudioConfiguration audioConfiguration) {
        // The API level is checked first. Below 18, none of the AEC, camera, codec or microphone
        // tests run.
        if (Build.VERSION.SDK_INT < 18) {
            LogUtil.w(TAG, "Android sdk version error");
            return SDK_VERSION_ERROR;
        }
        if (!checkAec(audioConfiguration)) {
            LogUtil.w(TAG, "Doesn't support audio aec");
            return AUDIO_AEC_ERROR;
        }
        // isCameraOpen always returns false, so check returns CAMERA_ERROR here whenever the SDK
        // and AEC tests pass. The codec and microphone tests after this point are not reached.
        if (!isCameraOpen()) {
            LogUtil.w(TAG, "The camera have not open");
            return CAMERA_ERROR;
        }
        // selectCodec is asked for a codec for each MIME type. A null result means the type is not
        // supported.
        if (MediaCodecHelper.selectCodec(videoConfiguration.mime) == null) {
            LogUtil.w(TAG, "Video type error");
            return VIDEO_TYPE_ERROR;
        }
        if (MediaCodecHelper.selectCodec(audioConfiguration.mime) == null) {
            LogUtil.w(TAG, "Audio type error");
            return AUDIO_TYPE_ERROR;
        }
        // A null codec is taken to mean the video configuration was rejected. The audio check
        // below works the same way.
        if (VideoMediaCodec.getVideoMediaCodec(videoConfiguration, false) == null) {
            LogUtil.w(TAG, "Video mediacodec configuration error");
            return VIDEO_CONFIGURATION_ERROR;
        }
        if (AudioMediaCodec.getAudioMediaCodec(audioConfiguration) == null) {
            LogUtil.w(TAG, "Audio mediacodec configuration error");
            return AUDIO_CONFIGURATION_ERROR;
        }
        if (!AudioUtils.checkMicSupport(audioConfiguration)) {
            LogUtil.w(TAG, "Can not record the audio");
            // This is the only failure that is also sent to the static listener, with code 10150,
            // before AUDIO_ERROR is returned.
            collectCaptureAndEncodeError(10150);
            return AUDIO_ERROR;
        }
        return NO_ERROR;
    }

    /**
     * Example: AEC on at 44100 Hz gives false. AEC on at 16000 Hz with one channel gives true. AEC
     * off gives true at any rate or channel count.
     */
    private boolean checkAec(AudioConfiguration audioConfiguration) {
        // 开启aec时需要录音的采样频率为8000hz或者16000hz，且为单声道
        boolean aec = true;
        if (audioConfiguration.aec) {
            if (audioConfiguration.frequency == 8000 || audioConfiguration.frequency == 16000) {
                if (audioConfiguration.channelCount == 1) {
                    aec = true;
                } else {
                    aec = false;
                }
            } else {
                aec = false;
            }
        }
        return aec;
    }

    /**
     * 检测摄像头是否已打开，当前固定返回false
     *
     * @return 摄像头是否已打开
     */
    private boolean isCameraOpen() {
        boolean isOpen = false;
        return isOpen;
    }
}
