/*
 * Drives an AudioEngine for capture, encoding and playback behind the IAudioController interface.
 * The engine is opened lazily by initParam on the first start or startPlay. That call applies
 * codec, AGC, AEC, capture-source and stream-type settings. start then registers the callbacks and
 * the noise-reduction (ANR) setup. mAudioEngine being null marks a closed engine. Every failed
 * engine call closes it and reports an error code through EZMediaRecorder, so the next start or
 * startPlay opens a fresh one. Most setters only store values, which take effect at the next open
 * (or, for the ANR choice, the next start), so they must precede it.
 */
package com.oblatix.videotalk.custom;

import android.content.Context;
import android.text.TextUtils;

import com.oblatix.mediarecoder.audio.OnAudioEncodeListener;
import com.oblatix.mediarecoder.configuration.AECParam;
import com.oblatix.mediarecoder.configuration.AGCParam;
import com.oblatix.mediarecoder.configuration.AudioConfiguration;
import com.oblatix.mediarecoder.controller.EZMediaRecorder;
import com.oblatix.mediarecoder.controller.audio.IAudioController;
import com.oblatix.mediarecoder.utils.LogUtil;
import com.mediaplayer.audio.AudioCodecParam;
import com.mediaplayer.audio.AudioEngine;
import com.mediaplayer.audio.AudioEngineCallBack;
import com.mediaplayer.audio.AudioEngineParam;

import java.io.File;

public class SoftAudioController implements IAudioController {

    /**
     * Built fresh by each initParam; the player copy takes the recorder's sample rate, bit width,
     * channels, bitrate and volume but uses codec type 0.
     */
    private AudioCodecParam mAudioCodecParamRecoder = null;
    private AudioCodecParam mAudioCodecParamPlayer = null;
    private AudioEngine mAudioEngine = null;

    /**
     * Only suppresses encoded data to onAudioPCM; level callbacks still reach onAudioLevel while
     * muted.
     */
    private boolean mute = false;

    private OnAudioEncodeListener onAudioEncodeListener;
    /**
     * Mapped in initParam to an engine AGC mode: 1 gives 2, 2 gives 1, 3 gives 3, any other value
     * leaves AGC off; the one-argument constructor passes 2, so AGC mode 1.
     */
    private int agcType;
    private AGCParam mAGCParam;
    private AECParam mAECParam;

    /**
     * 是否在播放音频
     */
    private boolean mIsPlaying;

    /**
     * -1 means the engine default is kept; these are applied only when initParam opens the engine.
     */
    private int audioPlayStreamType = -1;
    private int audioCaptureSource = -1;


    /**
     * Stays HIK unless setANRAlgorithm receives EZ together with a non-empty model path.
     */
    private AudioConfiguration.ANRAlgorithm mAlgorithm = AudioConfiguration.ANRAlgorithm.ANR_ALGORITHM_HIK;
    private String mAnrModelForEZ;

    private String debugPath;
    /**
     * Read by initParam, start and supportHardAEC; replacing it affects only later opens and
     * starts.
     */
    private AudioConfiguration mAudioConfiguration = AudioConfiguration.createDefault();

    public SoftAudioController(Context context) {
        this(context, null, 2);
    }

    /**
     * A null or empty debugPath disables writing capture files in initParam.
     */
    public SoftAudioController(Context context, String debugPath, int agcType) {
        this.debugPath = debugPath;
        this.agcType = agcType;
    }


    @Override
    public void start() {
        LogUtil.i("SoftAudioController", "start ");
        // Returns early when an engine already exists; on an open or setup failure it leaves
        // mAudioEngine null, which the check below catches.
        initParam();
        if (mAudioEngine == null) {
            return;
        }
        // Callback type 3 delivers capture data used for level reporting, type 2 delivers encoded
        // data; if either registration fails the engine is closed and 10151 reported.
        if (mAudioEngine.setAudioCallBack(new AudioEngineCallBack.CaptureDataCallBack() {
            @Override
            public void onCaptureDataCallBack(byte[] bytes, int i) {
                getAudioLevel(bytes, i);
            }
        }, 3) != 0) {
            closeAudioEngine();
            EZMediaRecorder.collectCaptureAndEncodeError(10151);
            return;
        }
        if (mAudioEngine.setAudioCallBack(new AudioEngineCallBack.RecordDataCallBack() {
            @Override
            public void onRecordDataCallBack(byte[] encodeData, int dataLen) {
                sendAudioData(encodeData, dataLen);
            }
        }, 2) != 0) {
            closeAudioEngine();
            EZMediaRecorder.collectCaptureAndEncodeError(10151);
            return;
        }
        // These engine settings are reapplied on every start, even when the engine was already
        // open.
        mAudioEngine.setSystemAGCEnable(false);
        mAudioEngine.setAGCMaxGain(6);
        mAudioEngine.setSystemANREnable(true);
        // With HIK, ANR parameters are pushed only if the configuration carries anrParam; the EZ
        // path enables its algorithm and loads the stored model path instead.
        if (mAlgorithm == AudioConfiguration.ANRAlgorithm.ANR_ALGORITHM_HIK) {
            if (mAudioConfiguration.anrParam != null) {
                AudioCodecParam.AnrParam anrParam = new AudioCodecParam.AnrParam();
                anrParam.anr_inout = mAudioConfiguration.anrParam.inout;
                anrParam.anr_level = mAudioConfiguration.anrParam.level;
                mAudioEngine.setAnrParam(2, anrParam);
                LogUtil.i("SoftAudioController", "setAnrParam anr_inout " + anrParam.anr_inout);
                LogUtil.i("SoftAudioController", "setAnrParam anr_level " + anrParam.anr_level);
            }
        } else {
            mAudioEngine.enable3AEZAlgorithm(2);
            mAudioEngine.setEZ3AAlgorithmModel(mAnrModelForEZ);
        }
        // startRecord is called only when captureInner is set; otherwise the engine is prepared
        // but recording is not started here.
        if (mAudioConfiguration.captureInner) {
            try {
                // A non-zero result or an IllegalStateException both close the engine and report
                // 10150.
                if (mAudioEngine.startRecord() != 0) {
                    closeAudioEngine();
                    EZMediaRecorder.collectCaptureAndEncodeError(10150);
                }
            } catch (IllegalStateException e) {
                closeAudioEngine();
                EZMediaRecorder.collectCaptureAndEncodeError(10150);
                return;
            }
        }
    }

    @Override
    public void stop() {
        // Stops recording only; the engine stays open and playback continues, unlike release.
        LogUtil.i(getClass().getSimpleName(), "mAudioEngine  stopRecord ");
        if (mAudioEngine != null) {
            mAudioEngine.stopRecord();
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void release() {
        LogUtil.i("SoftAudioController", "release ");
        closeAudioEngine();
    }

    @Override
    public void mute(boolean mute) {
        this.mute = mute;
    }

    @Override
    public int getSessionId() {
        // Returns -1 while no engine is open.
        return mAudioEngine == null ? -1 : mAudioEngine.getAECSessionID();
    }

    @Override
    public void setAudioEncodeListener(OnAudioEncodeListener onAudioEncodeListener) {
        this.onAudioEncodeListener = onAudioEncodeListener;
    }

    @Override
    public void setAudioBps(int audioBps) {
        // Applied only to an open engine and not remembered for the next open.
        if (mAudioEngine != null) {
            mAudioEngine.changeOutputBitrate(audioBps);
        }
    }

    @Override
    public void inputCaptureData(byte[] bytes, int len) {
        if (mAudioEngine != null) {
            mAudioEngine.inputRecordData(bytes, len);
        }
    }

    @Override
    public void setDebugPath(String debugPath) {
        this.debugPath = debugPath;
    }

    /**
     * Stops recording and playback before close, then nulls the field so initParam will build a
     * new engine; calling it again when already closed does nothing.
     */
    private void closeAudioEngine() {
        if (mAudioEngine != null) {
            LogUtil.i("SoftAudioController", "closeAudioEngine");
            mAudioEngine.stopRecord();
            mAudioEngine.stopPlay();
            mAudioEngine.close();
            mAudioEngine = null;
        }
    }

    /**
     * Encoded data is dropped while muted or when no listener is set.
     */
    private void sendAudioData(byte[] encodeData, int dataLen) {
        if (!mute && onAudioEncodeListener != null) {
            onAudioEncodeListener.onAudioPCM(encodeData, dataLen);
        }
    }

    private void getAudioLevel(byte[] encodeData, int dataLen) {
        if (onAudioEncodeListener != null) {
            onAudioEncodeListener.onAudioLevel(encodeData, dataLen);
        }
    }

    private void initParam() {
        if (mAudioEngine != null) {
            return;
        }
        mAudioCodecParamRecoder = new AudioCodecParam();
        // audioType 1 selects codec 9 at 48000 Hz and 64000 bps; any other value selects codec 6
        // at 16000 Hz and 32000 bps.
        if (mAudioConfiguration.audioType != 1) {
            mAudioCodecParamRecoder.nCodecType = 6;
            mAudioCodecParamRecoder.nSampleRate = 16000;
            mAudioCodecParamRecoder.nBitRate = 32000;
        } else {
            mAudioCodecParamRecoder.nCodecType = 9;
            mAudioCodecParamRecoder.nSampleRate = 48000;
            mAudioCodecParamRecoder.nBitRate = 64000;
        }
        // 2-byte samples, one channel, volume 100, shared with the player below.
        mAudioCodecParamRecoder.nBitWidth = 2;
        mAudioCodecParamRecoder.nChannel = 1;
        mAudioCodecParamRecoder.nVolume = 100;

        mAudioCodecParamPlayer = new AudioCodecParam();
        mAudioCodecParamPlayer.nCodecType = 0;
        mAudioCodecParamPlayer.nSampleRate = mAudioCodecParamRecoder.nSampleRate;
        mAudioCodecParamPlayer.nBitWidth = mAudioCodecParamRecoder.nBitWidth;
        mAudioCodecParamPlayer.nChannel = mAudioCodecParamRecoder.nChannel;
        mAudioCodecParamPlayer.nBitRate = mAudioCodecParamRecoder.nBitRate;
        mAudioCodecParamPlayer.nVolume = mAudioCodecParamRecoder.nVolume;

        // An open failure closes the engine at once and reports 10151 before any other setup.
        mAudioEngine = new AudioEngine(3);
        LogUtil.i("SoftAudioController", "openAudioEngine");
        if (mAudioEngine.open() != 0) {
            closeAudioEngine();
            EZMediaRecorder.collectCaptureAndEncodeError(10151);
            return;
        }

        // Capture files go to debugPath/AudioCapture/<current datetime>/, creating the folders
        // when missing; the mkdirs result is not checked.
        if (!TextUtils.isEmpty(debugPath)) {
            File path = new File(debugPath + "/AudioCapture/"
                    + LogUtil.getCurrentDatetime());
            if (!path.exists()) {
                path.mkdirs();
            }
            mAudioEngine.setWriteFileEx(true, path.getPath() + "/");
        }

        // Argument 1 configures the recorder (failure 10151) and 2 the player (failure 10152);
        // either failure stops the rest of the setup.
        if (mAudioEngine.setAudioParam(mAudioCodecParamRecoder, 1) != 0) {
            closeAudioEngine();
            EZMediaRecorder.collectCaptureAndEncodeError(10151);
            return;
        }
        if (mAudioEngine.setAudioParam(mAudioCodecParamPlayer, 2) != 0) {
            closeAudioEngine();
            EZMediaRecorder.collectCaptureAndEncodeError(10152);
            return;
        }

        // 将agcType映射为音频引擎的AGC模式，0表示不开启AGC
        int agcMode = 0;
        switch (this.agcType) {
            case 1:
                agcMode = 2;
                break;
            case 2:
                agcMode = 1;
                break;
            case 3:
                agcMode = 3;
                break;
        }
        // Custom AGC values are copied field by field into the engine's AgcParam only when AGC is
        // on and setAGCParam supplied a value.
        if (agcMode != 0) {
            mAudioEngine.openAGC(agcMode, true, 23);
            //设置AGC参数
            if (mAGCParam != null) {
                LogUtil.i(getClass().getSimpleName(), "set agcParam ... ");
                AudioCodecParam.AgcParam agcParam = new AudioCodecParam.AgcParam();
                agcParam.agc_gain_level = mAGCParam.agc_gain_level;
                agcParam.agc_mode = mAGCParam.agc_mode;
                agcParam.agc_noise_level = mAGCParam.agc_noise_level;
                agcParam.agc_limit_flag = mAGCParam.agc_limit_flag;
                agcParam.agc_max_gain = mAGCParam.agc_max_gain;
                agcParam.agc_begin_first_flag = mAGCParam.agc_begin_first_flag;
                agcParam.agc_silence_level = mAGCParam.agc_silence_level;
                agcParam.agc_speed_level = mAGCParam.agc_speed_level;
                mAudioEngine.setAgcParam(agcMode, agcParam);
            }
        }

        // Software AEC type 2 is selected whenever hard AEC is not in use; tuning values and the
        // AEC config call follow only if setAECParam supplied them.
        if (!supportHardAEC()) {
            //软AEC时:
            LogUtil.i(getClass().getSimpleName(), "use AECTYPE_HIK");
            mAudioEngine.setAECType(2);
            if (mAECParam != null) {
                LogUtil.i(getClass().getSimpleName(), "set aecParam ... ");
                AudioEngineParam hikAECInfo = new AudioEngineParam();
                hikAECInfo.D_LFREQ = mAECParam.mDLFReq;
                hikAECInfo.D_HFREQ = mAECParam.mDHFReq;
                hikAECInfo.P_LFREQ = mAECParam.mPLFReq;
                hikAECInfo.P_HFREQ = mAECParam.mPHFReq;
                hikAECInfo.S_LFREQ = mAECParam.mSLFReq;
                hikAECInfo.S_HFREQ = mAECParam.mSHFReq;
                mAudioEngine.setAecParam(hikAECInfo);
                mAudioEngine.setAecConfig(1, mAECParam.mAECLevel, 1, mAECParam.mANRLevel, mAECParam.mRefLen);
            }
        }

        // Capture source and play stream type are pushed only when set to something other than -1.
        if (audioCaptureSource != -1) {
            mAudioEngine.setRecordSource(audioCaptureSource);
        }
        if (audioPlayStreamType != -1) {
            mAudioEngine.setPlayStreamType(audioPlayStreamType);
        }
    }

    /**
     * Playback data is discarded unless startPlay has succeeded and stopPlay has not run since.
     */
    public void inputAudioData(byte[] bytes, int len) {
        if (!mIsPlaying) {
            return;
        }
        if (mAudioEngine != null)
            mAudioEngine.inputData(bytes, len);
    }

    /**
     * 开始对讲
     */
    @Override
    public void startPlay() {
        // Repeated calls while playing return without touching the engine.
        if (mIsPlaying) {
            return;
        }
        initParam();
        if (mAudioEngine == null) {
            return;
        }
        // On failure the engine is closed, 10152 reported, and mIsPlaying stays false.
        if (mAudioEngine.startPlay() != 0) {
            closeAudioEngine();
            EZMediaRecorder.collectCaptureAndEncodeError(10152);
            return;
        }
        mIsPlaying = true;
    }

    /**
     * 停止对讲
     */
    @Override
    public void stopPlay() {
        // The flag is cleared even with no engine, so inputAudioData starts discarding data
        // immediately.
        if (mAudioEngine != null) {
            mAudioEngine.stopPlay();
        }
        mIsPlaying = false;
    }

    @Override
    public void setAECParam(AECParam mAECParam) {
        this.mAECParam = mAECParam;
    }

    @Override
    public void setAGCParam(AGCParam mAGCParam) {
        this.mAGCParam = mAGCParam;
    }

    @Override
    public void setRecordSource(int audioCaptureSource) {
        this.audioCaptureSource = audioCaptureSource;
    }

    @Override
    public void setPlayStreamType(int audioPlayStreamType) {
        this.audioPlayStreamType = audioPlayStreamType;
    }

    @Override
    public void setANRAlgorithm(AudioConfiguration.ANRAlgorithm mAlgorithm, String mAnrModelForEZ) {
        //如果model路径为空，则默认设置为ANR_ALGORITHM_HIK算法
        if (mAlgorithm == AudioConfiguration.ANRAlgorithm.ANR_ALGORITHM_EZ && !TextUtils.isEmpty(mAnrModelForEZ)) {
            // The model path is stored only on the EZ branch; the HIK fallback keeps any earlier
            // path, which start does not use under HIK.
            this.mAlgorithm = mAlgorithm;
            this.mAnrModelForEZ = mAnrModelForEZ;
        } else {
            this.mAlgorithm = AudioConfiguration.ANRAlgorithm.ANR_ALGORITHM_HIK;
        }
    }

    @Override
    public void setAudioConfiguration(AudioConfiguration mAudioConfiguration) {
        this.mAudioConfiguration = mAudioConfiguration;
    }

    private boolean supportHardAEC() {
        // Hard AEC counts as available only when the configuration enables both inner capture and
        // aec; either flag false selects software AEC in initParam.
        boolean supportHardAEC = mAudioConfiguration.captureInner && mAudioConfiguration.aec;
        LogUtil.i("SoftAudioController", "supportHardAEC " + supportHardAEC);
        return supportHardAEC;
    }
}
