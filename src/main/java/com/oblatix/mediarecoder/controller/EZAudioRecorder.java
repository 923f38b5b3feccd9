/*
 * Wraps an audio controller passed in at construction and forwards recording, playback and
 * processing settings to it, skipping most calls when the controller is null. The only state kept
 * here is a started flag. start and stop are synchronized and use this flag. A second start
 * returns -1 without reaching the controller, and a stop before any start does nothing. Settings
 * such as AEC, AGC, record source and noise reduction pass straight through, so when they take
 * effect depends on the controller.
 */
package com.oblatix.mediarecoder.controller;

import com.oblatix.mediarecoder.audio.OnAudioEncodeListener;
import com.oblatix.mediarecoder.configuration.AECParam;
import com.oblatix.mediarecoder.configuration.AGCParam;
import com.oblatix.mediarecoder.configuration.AudioConfiguration;
import com.oblatix.mediarecoder.controller.audio.IAudioController;

public class EZAudioRecorder {

    /**
     * Supplied by the constructor. Every method that uses it checks it for null first, except
     * setAudioConfig and start.
     */
    protected IAudioController mAudioController;
    /**
     * Only start sets it and only stop clears it. Reads and writes in this class also happen under
     * the object's lock.
     */
    private volatile boolean isStart;
    public EZAudioRecorder(IAudioController audioController) {
        this.mAudioController = audioController;
    }

    public void setAudioConfig(AudioConfiguration audioConfig) {
        this.mAudioController.setAudioConfiguration(audioConfig);
    }

    /**
     * 录音静音
     *
     * @param mute
     *            是否静音
     */
    public void mute(boolean mute) {
        if (null != mAudioController) {
            mAudioController.mute(mute);
        }
    }

    /**
     * 获取音频输入设备AudioRecord的sessionid
     *
     * @return 音频输入设备AudioRecord的sessionid
     */
    public int getSessionId() {
        if (null == mAudioController) {
            // -1 signals that there is no controller. Otherwise the controller's own session id is
            // returned.
            return -1;
        } else {
            return mAudioController.getSessionId();
        }
    }

    /**
     * 暂停采集
     */
    public void pause() {
        if (null != mAudioController) {
            mAudioController.pause();
        }
    }

    /**
     * 继续采集
     */
    public void resume() {
        if (null != mAudioController) {
            mAudioController.resume();
        }
    }

    public synchronized boolean isStarted() {
        return isStart;
    }

    /**
     * 开始采集声音
     * @return 已开始时返回-1，否则返回0
     */
    public synchronized int start() {
        // Example: calling start() again while recording returns -1, and the controller's start is
        // not called a second time.
        if (isStart) {
            return -1;
        }
        // The flag is set only after the controller's start returns. If that call throws, the
        // recorder stays not started and start can be retried.
        mAudioController.start();
        isStart = true;
        return 0;
    }

    /**
     * 停止采集声音
     */
    public synchronized void stop() {
        // A stop without an earlier start, or a second stop, returns here without touching the
        // controller.
        if(!isStart) return;
        // The flag is cleared before the null check, so the recorder counts as stopped even when
        // there is no controller to stop.
        isStart = false;
        if (mAudioController != null) {
            mAudioController.stop();
        }
    }

    /**
     * 开始播放采集的声音
     */
    public synchronized void startPlay() {
        if (mAudioController != null) {
            mAudioController.startPlay();
        }
    }

    /**
     * 停止播放采集的声音
     */
    public synchronized void stopPlay() {
        if (mAudioController != null) {
            mAudioController.stopPlay();
        }
    }

    /**
     * 设置aec参数
     *
     * @param aecParam aec参数
     *
     */
    public synchronized void setAECParam(AECParam aecParam) {
        if (mAudioController != null) {
            mAudioController.setAECParam(aecParam);
        }
    }

    /**
     * 设置agc参数
     *
     * @param agcParam agc参数
     *
     */
    public synchronized void setAGCParam(AGCParam agcParam) {
        if (mAudioController != null) {
            mAudioController.setAGCParam(agcParam);
        }
    }

    /**
     * 设置音频的录音源
     *
     * @param recordSource 录音源，常量值在AudioConfiguration
     */
    public synchronized void setRecordSource(int recordSource) {
        if (mAudioController != null) {
            mAudioController.setRecordSource(recordSource);
        }
    }

    /**
     * 设置音频的播放类型
     *
     * @param playStream  音频的播放类型
     */
    public synchronized void setPlayStreamType(int playStream) {
        if (mAudioController != null) {
            mAudioController.setPlayStreamType(playStream);
        }
    }

    /**
     * 设置音频降噪算法
     *
     * @param algorithm 音频降噪算法
     * @param resourcePath 音频资源文件路径
     */
    public synchronized void setANRAlgorithm(AudioConfiguration.ANRAlgorithm algorithm, String resourcePath) {
        if (mAudioController != null) {
            mAudioController.setANRAlgorithm(algorithm, resourcePath);
        }
    }

    /**
     * 设置codec的监听回调
     *
     * @param listener 监听回调
     */
    public void setOnCodecListener(OnAudioEncodeListener listener) {
        if (mAudioController != null) {
            // The listener is handed to the controller and not kept in this class.
            mAudioController.setAudioEncodeListener(listener);
        }
    }

    public synchronized void setAudioBps(int audioBps) {
        if (mAudioController != null) {
            mAudioController.setAudioBps(audioBps);
        }
    }

    public void setDebugPath(String path) {
        if (mAudioController != null) {
            mAudioController.setDebugPath(path);
        }
    }

    /**
     * 释放内部引用
     */
    public void release() {
        if (mAudioController != null) {
            // The started flag is not reset here, so a later start still returns -1 unless stop
            // was called first.
            mAudioController.release();
        }
    }
}
