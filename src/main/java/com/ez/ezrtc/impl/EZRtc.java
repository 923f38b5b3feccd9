/*
 * Wraps one EZVideoMeeting engine instance behind a user-id-based API. It configures camera,
 * video, screen-share and audio encoding, and joins a room either from caller-supplied parameters
 * or from conference info fetched through EzRtcAPI. It keeps a user-id-to-client-id map, filled by
 * onJoinRoom and emptied by onQuitRoom, which it uses to subscribe streams, attach surfaces and
 * turn engine callbacks back into user ids for the registered EZRtcCallback. A small state field
 * (INIT, JOINING, SUCCEED, FAILED) gates device start: camera and microphone requests made before
 * joining are remembered and replayed in onJoinSucceed. Many engine calls are timed and reported
 * as dclog events, and a call-status manager can hold back microphone and room-sound changes while
 * it reports a call in progress.
 */
package com.ez.ezrtc.impl;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.ez.baselib.utils.GsonUtils;
import com.ez.baselib.utils.LogUtil;
import com.ez.baselib.utils.NetLineConfigUtils;
import com.ez.basertc.OnApplyResultListener;
import com.ez.basertc.RTCCallBack;
import com.ez.basertc.RTCConstant;
import com.ez.basertc.RTCPreviewTextureCallBack;
import com.ez.basertc.RTCSpeedTestListener;
import com.ez.basertc.mode.EZRtcAdapterStrategy;
import com.ez.basertc.mode.EZRtcConferenceInfo;
import com.ez.basertc.mode.EZRtcInfo;
import com.ez.basertc.mode.EZRtcSubscribePermission;
import com.ez.basertc.mode.UploadParam;
import com.ez.dclog.EZDcLogEventPresenter;
import com.ez.dclog.EZDcLogManager;
import com.ez.dclog.EZDcLogPresenter;
import com.ez.dclog.params.event.ERTCEventBeauty;
import com.ez.dclog.params.event.ERTCEventCloseDevice;
import com.ez.dclog.params.event.ERTCEventOpenDevice;
import com.ez.dclog.params.event.ERTCEventQuitRoom;
import com.ez.dclog.params.event.ERTCEventStartQualityCheck;
import com.ez.dclog.params.event.ERTCEventStartScreenshot;
import com.ez.dclog.params.event.ERTCEventStopScreenshot;
import com.ez.dclog.params.event.ERTCEventSubscribe;
import com.ez.dclog.params.event.ERTCEventSwitchStream;
import com.ez.dclog.params.event.ERTCEventVideoProfile;
import com.ez.ezrtc.api.EzRtcAPI;
import com.ez.ezrtc.callback.EZRtcCallback;
import com.ez.ezrtc.callback.EZRtcLogCallback;
import com.ez.ezrtc.model.EZRtcBavClientTransparent;
import com.ez.ezrtc.model.EZRtcClientInfo;
import com.ez.ezrtc.model.EZRtcParam;
import com.ez.ezrtc.model.EZRtcSpeedTestInfo;
import com.ez.ezrtc.model.EZRtcSubscribePermissionInfo;
import com.ez.ezrtc.model.EZRtcSubscribeResultInfo;
import com.ez.ezrtc.model.EZRtcSystemInfo;
import com.ez.ezrtc.model.NetLine;
import com.ez.network.BaseException;
import com.ez.network.BaseRTC;
import com.oblatix.mediarecoder.camera.CameraHolder;
import com.oblatix.mediarecoder.configuration.AECParam;
import com.oblatix.mediarecoder.configuration.AGCParam;
import com.oblatix.mediarecoder.configuration.AudioConfiguration;
import com.oblatix.mediarecoder.configuration.CameraConfiguration;
import com.oblatix.mediarecoder.configuration.VideoConfiguration;
import com.oblatix.mediarecoder.video.effect.BeautyParams;
import com.oblatix.mediarecoder.video.effect.FilterType;
import com.oblatix.videotalk.EZGlobalSDK;
import com.oblatix.videotalk.EZLogCallback;
import com.oblatix.videotalk.EZVideoMeeting;
import com.oblatix.videotalk.EZVideoMeetingCallBack;
import com.oblatix.videotalk.jna.BavClientAudioAvailable;
import com.oblatix.videotalk.jna.BavClientJoinInfo;
import com.oblatix.videotalk.jna.BavClientSBavLocalAudioStats;
import com.oblatix.videotalk.jna.BavClientSBavLocalVideoStats;
import com.oblatix.videotalk.jna.BavClientSBavRemoteAudioStats;
import com.oblatix.videotalk.jna.BavClientSBavRemoteVideoStats;
import com.oblatix.videotalk.jna.BavClientShareAvailable;
import com.oblatix.videotalk.jna.BavClientStatistics;
import com.oblatix.videotalk.jna.BavClientVideoAvailable;
import com.oblatix.videotalk.videomeeting.ConstVideoMeeting;
import com.oblatix.videotalk.videomeeting.SpeedTestParam;
import com.oblatix.videotalk.videomeeting.VideoMeetingParam;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The class is itself the engine's message, log, display and PCM listener. Callbacks that carry a
 * client id are resolved through getUserId, so they only report a meaningful user id for clients
 * already recorded by onJoinRoom or for the local client.
 */
public class EZRtc extends EZVideoMeetingCallBack implements
        EZLogCallback, EZVideoMeeting.OnDisplayListener, EZVideoMeeting.OnPCMListener {
    private static final String TAG = "EZRtc";
    private final Context mContext;
    /**
     * Every room, media, subscription and rendering call below goes through this engine instance,
     * which is created once in the constructor.
     */
    private final EZVideoMeeting mMeeting;
    /**
     * Its listener, installed in the constructor, calls back into enableRoomSound and
     * enableLocalAudio; both of those consult isOnCalling before they touch the engine.
     */
    private final EZRtcCallStatusImpl mCallState;
    /**
     * Each forwarding method null-checks this, so engine events are dropped rather than queued
     * until setMsgCallback is called.
     */
    private EZRtcCallback callback;

    private EZRtcLogCallback logCallback;

    /**
     * Assigned only by the string-based enterRoom from the conference query; analysisDcLogConfig
     * reads its dclogConfig, so it must be set first.
     */
    public EZRtcInfo.EZRtcInfoData rtcInfo;

    private EZRtcParam.CameraParam cameraParam;
    private EZRtcParam.EncodeParam encodeParam;
    /**
     * Keyed by user id: an empty entry is created on join and removed on quit, and
     * onFirstFrameDisplayed fills in the video size.
     */
    public Map<String, EZRtcClientInfo> clientInfoMap = new HashMap<>();
    /**
     * Replaced with a fresh object each time the first frame of client id 0, the stream used for
     * screen share here, is displayed.
     */
    public EZRtcClientInfo shareEZRtcClientInfo;
    /**
     * Set by both enterRoom variants; getUserId answers localUserId when a callback carries this
     * id.
     */
    protected int localClientId;
    protected String localUserId;
    private EZRtcParam.ScreenEncodeParam screenEncodeParam;

    //订阅时长统计开始时间
    public Map<String, Long> clientDisplayTimeMap = new HashMap<>();
    protected String roomId;
    protected long enterRoomStartTime = 0;
    /**
     * Set when startSpeedTest begins; the speed-test result lambda subtracts it to report the
     * elapsed time.
     */
    protected long startSpeedTestStartTime = 0;
    public RTCSpeedTestListener speedTestListener;

    public Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Moves from INIT to JOINING after enterMeeting, then to SUCCEED in onJoinSucceed, or to
     * FAILED on move-out or an error code above 50000. exitRoom and dissolveRoom set it back to
     * INIT.
     */
    private EZRtcParam.State state = EZRtcParam.State.INIT;
    /**
     * Maps user id to engine client id. Per-user calls such as subscribe, render mode and
     * decode-engine lookup do nothing for a user missing from this map.
     */
    private final Map<String, Integer> mClientMap = Collections.synchronizedMap(new HashMap<String, Integer>());
    /**
     * Users whose surface is attached in region 0 through setRemoteWindow; together with the next
     * list it decides when a main-stream unsubscribe may be sent.
     */
    private final List<String> remoteSubScribeList = new ArrayList<>();
    /**
     * Users whose surface is attached in region 1 through setRemoteWindowChange.
     */
    private final List<String> remoteChangeSubScribeList = new ArrayList<>();
    /**
     * Created lazily by setBeautyParam or setBeautyEnable and then reused, so intensities and the
     * enable flag carry over between calls; release clears it.
     */
    private BeautyParams beautyParam;
    /**
     * Last requested camera and microphone states; onJoinSucceed uses them to start devices that
     * were requested before the room was joined.
     */
    private boolean enableLocalVideo;
    private boolean enableLocalAudio;

    /**
     * Once enableHardAec has run, isCustomAecSet is true and customAecSet replaces the isAec
     * argument of every later setAudioEncodeType call.
     */
    private boolean isCustomAecSet = false;
    private boolean customAecSet = true;



    //是否已订阅共享屏幕
    boolean screenShareSubscribed=false;


    /**
     * The debug paths are copied into the meeting parameters only when non-null and only inside
     * enterRoom, so they must be set before entering.
     */
    private String debugAudioFilePath;
    private String debugVideoFilePath;
    /**
     * When null, setAudioEncodeType falls back to OPUS.
     */
    private RTCConstant.ErtcAudioCodeType audioCodeType;
    private boolean recordAudio;
    /**
     * Built by startSpeedTest and read inside the result lambda registered by
     * setSpeedTestListener.
     */
    private SpeedTestParam speedTestParam;
    /**
     * Last strategy parsed from onBavGrayParam; it is reassigned even if applying the parameters
     * later fails.
     */
    public EZRtcAdapterStrategy adapterStrategy;

    /**
     * Static: it changes engine-wide log printing, not just this instance.
     */
    public static void setLogPrintEnable(boolean enable) {
        EZGlobalSDK.setLogPrintEnable(enable);
    }

    public Context getContext() {
        return mContext;
    }


    /**
     * Besides storing the callback, this registers this object with the engine again; the
     * constructor already did so once.
     */
    public void setMsgCallback(EZRtcCallback callback) {
        this.callback = callback;
        mMeeting.setMsgCallBack(this);
    }

    /**
     * onRcvLog forwards only the log text to this callback and drops the level.
     */
    public void setLogCallback(EZRtcLogCallback callback) {
        logCallback=callback;
        mMeeting.setLogCallback(this);
    }

    public void setDebugAudioFilePath(String debugAudioFilePath) {
        this.debugAudioFilePath = debugAudioFilePath;
    }

    public void setDebugVideoFilePath(String debugVideoFilePath) {
        this.debugVideoFilePath = debugVideoFilePath;
    }

    public void setAudioCodeType(RTCConstant.ErtcAudioCodeType codeType) {
        this.audioCodeType = codeType;
    }

    /**
     * Latest format reported by onAudioFormat; both stay 0 until the engine sends a format, and
     * any PCM delivered before that carries 0 rate and 0 channels.
     */
    private int audioChannel=0;
    private int audioSampleRate=0;
    @Override
    public void onPCMCallback(byte[] data, int nDataLen) {
        if (callback != null) {
            callback.onPCMData(data, nDataLen,audioSampleRate, audioChannel);
        }
    }

    @Override
    public void onAudioFormat(int sampleRate, int channel) {
        audioChannel = channel;
        audioSampleRate = sampleRate;
    }

    public EZRtc(Context context) {
        // Only the application context is kept in the field, while the engine and the call-status
        // manager receive the context that was passed in.
        mContext = context.getApplicationContext();
        mMeeting = new EZVideoMeeting(context);
        mMeeting.setMsgCallBack(this);
        mMeeting.setOnDisplayListener(this);
        mMeeting.setAgcType(1);
        mCallState = new EZRtcCallStatusImpl(context);
        // The call-status manager drives room sound and microphone through the same public methods
        // the app uses, so its changes pass through the same isOnCalling checks.
        mCallState.setCallSound(new EZRtcCallStatusImpl.RtcCallSoundListener() {
            @Override
            public void onCallSoundEnable(boolean enable) {
                LogUtil.i("EZRtcCallStatusImpl", "onCallSoundEnable 通话管理器调用: " + enable);
                enableRoomSound(enable);
            }

            @Override
            public void onCallSoundMicroState(boolean enable) {
                LogUtil.i("EZRtcCallStatusImpl", "onCallSoundMicroState 通话管理器调用: " + enable);
                enableLocalAudio(enable);
            }
        });
    }

    /**
     * The preview size is included only if setVideoEncodeParam already ran, and it is passed as
     * height then width; the fps comes from the camera parameters. Whichever of the two setters
     * runs second builds a preview config that holds both sets of values.
     */
    public void setCameraParameters(EZRtcParam.CameraParam param) {
        cameraParam = param;
        CameraConfiguration.Builder builder = new CameraConfiguration.Builder()
                .setFacing(param.front ?
                        CameraConfiguration.Facing.FRONT : CameraConfiguration.Facing.BACK)
                .setOrientation(param.portrait ?
                        CameraConfiguration.Orientation.PORTRAIT : CameraConfiguration.Orientation.LANDSCAPE)
                .setFps(param.fps);
        if (encodeParam != null) {
            builder.setPreview(encodeParam.height, encodeParam.width);
        }
        CameraConfiguration configuration = builder.build();
        mMeeting.setPreviewConfig(configuration);
    }

    public EZRtcParam.CameraParam getCameraParam() {
        return cameraParam;
    }


    /**
     * The preview config is rebuilt only when camera parameters exist, and in that case it takes
     * its fps from the encode parameters rather than the camera ones. The encoder then receives
     * the bitrate and twice the bitrate: for example, bitrate 1024 gives setBps(1024, 2048).
     */
    public void setVideoEncodeParam(EZRtcParam.EncodeParam encodeParam) {
        this.encodeParam = encodeParam;
        if (cameraParam != null) {
            CameraConfiguration configuration = new CameraConfiguration.Builder()
                    .setFacing(cameraParam.front ?
                            CameraConfiguration.Facing.FRONT : CameraConfiguration.Facing.BACK)
                    .setOrientation(cameraParam.portrait ?
                            CameraConfiguration.Orientation.PORTRAIT : CameraConfiguration.Orientation.LANDSCAPE)
                    .setPreview(encodeParam.height, encodeParam.width)
                    .setFps(encodeParam.fps)
                    .build();
            mMeeting.setPreviewConfig(configuration);
        }
        VideoConfiguration videoConfiguration = new VideoConfiguration.Builder()
                .setFps(encodeParam.fps)
                .setSize(encodeParam.width, encodeParam.height)
                .setIfi(encodeParam.ifi)
                .setBps(encodeParam.bitrate, encodeParam.bitrate * 2)
                .build();
        setVideoConfig(videoConfiguration);

    }

    /**
     * Times the engine call and submits a video_profile event. The bitrate in that event is the
     * configuration's bps divided by 1024 with integer division, so 2048 is logged as 2 and 1000
     * as 0.
     */
    private void setVideoConfig(VideoConfiguration videoConfiguration) {
        long startTime = System.currentTimeMillis();
        mMeeting.setVideoConfig(videoConfiguration);
        EZDcLogEventPresenter.getInstance().submitEvent(mContext,
                "video_profile", System.currentTimeMillis() - startTime,
                null,
                ERTCEventVideoProfile.getInstance()
                        .setCodec("video/avc")
                        .setResolution(videoConfiguration.width + "x" + videoConfiguration.height)
                        .setBitrate(videoConfiguration.bps / 1024)
                        .setFramerate(videoConfiguration.fps));
    }

    /**
     * Configures the second, smaller encoded stream used by dual-stream mode, with the same
     * bitrate doubling and the same event as the main stream. These parameters are not stored.
     */
    public void setSmallVideoEncodeParam(EZRtcParam.EncodeParam encodeParam) {
        VideoConfiguration videoConfiguration = new VideoConfiguration.Builder()
                .setFps(encodeParam.fps)
                .setSize(encodeParam.width, encodeParam.height)
                .setIfi(encodeParam.ifi)
                .setBps(encodeParam.bitrate, encodeParam.bitrate * 2)
                .build();
        long startTime = System.currentTimeMillis();
        mMeeting.setSmallVideoConfig(videoConfiguration);
        EZDcLogEventPresenter.getInstance().submitEvent(mContext,
                "video_profile", System.currentTimeMillis() - startTime,
                null,
                ERTCEventVideoProfile.getInstance()
                        .setCodec("video/avc")
                        .setResolution(videoConfiguration.width + "x" + videoConfiguration.height)
                        .setBitrate(videoConfiguration.bps / 1024)
                        .setFramerate(videoConfiguration.fps));
    }

    /**
     * Sets no size and passes the same value for both bitrate arguments. The stored parameters are
     * needed later by onScreenShareActivityResult for its event fields.
     */
    public void setScreenShareEncodeParam(EZRtcParam.ScreenEncodeParam encodeParam) {
        screenEncodeParam = encodeParam;
        VideoConfiguration videoConfiguration = new VideoConfiguration.Builder()
                .setMime("video/avc")
                .setBps(encodeParam.bitrate, encodeParam.bitrate)
                .setFps(encodeParam.fps)
                .setIfi(encodeParam.ifi)
                .build();
        mMeeting.setShareScreenConfig(videoConfiguration);
    }

    /**
     * Builds and applies the audio configuration. A previous enableHardAec call overrides isAec,
     * and ANR settings are added only when neither argument is -1, which is what onBavGrayParam
     * passes when it has no ANR section. The codec comes from audioCodeType, or OPUS when none has
     * been set.
     */
    public void setAudioEncodeType(int anrInput, int anrLevel, boolean isAec) {
        // This local is used only in the log lines below.
        int type = 1;
        AudioConfiguration.Builder builder = new AudioConfiguration.Builder();
        if (isCustomAecSet) {
            LogUtil.i("EZRTC", "setAudioEncodeType 获取用户AEC配置 customAecSet:" + customAecSet + " isAec:" + isAec);
            isAec = customAecSet;
        }
        builder.setAec(isAec);
        if (anrInput != -1 && anrLevel != -1) {
            AudioConfiguration.ANRParam anrParam = new AudioConfiguration.ANRParam();
            anrParam.inout = anrInput;
            anrParam.level = anrLevel;
            builder.setAnrParam(anrParam);
        }
        if (audioCodeType != null) {
            type = audioCodeType.getValue();
            builder.setAudioType(audioCodeType.getValue());
            LogUtil.i("EZRTCImpl", "setAudioEncodeType AECParam type:" + type + " isAec:" + isAec);
        } else {
            builder.setAudioType(RTCConstant.ErtcAudioCodeType.OPUS.getValue());
            LogUtil.i("EZRTCImpl", "setAudioEncodeType AECParam type:" + type + " isAec:" + isAec);
        }
        mMeeting.setAudioConfiguration(builder.build());
    }

    /**
     * 进入房间
     */
    public synchronized void enterRoom(final RTCConstant.EnterMeetingParam params) {
        if (state == EZRtcParam.State.SUCCEED) {
            return;
        }
        enterRoomStartTime = System.currentTimeMillis();
        if (params != null) {
            roomId = String.valueOf(params.roomId);
            VideoMeetingParam meetingParam = new VideoMeetingParam();
            meetingParam.appId = params.appId;
            meetingParam.userRoomId = params.userRoomId;
            meetingParam.authType = params.authType;
            meetingParam.roomId = params.roomId;
            meetingParam.password = params.password;
            meetingParam.customerId = params.customerId;
            meetingParam.stsServer = params.stsServer;
            meetingParam.stsPort = params.stsPort;
            meetingParam.vcServer = params.vcServer;
            meetingParam.vcPort = params.vcPort;
            meetingParam.clientId = params.clientId;
            meetingParam.iCltType = 204;
            String aecParam = EZRtcSystemInfo.getInfo();
            LogUtil.i("EZRTC", "enterRoom AECParam:" + aecParam);
            meetingParam.adaptParas = aecParam;
            if (debugAudioFilePath != null) {
                meetingParam.debugAudioFilePath = debugAudioFilePath;
            }
            if (debugVideoFilePath != null) {
                meetingParam.debugVideoFilePath = debugVideoFilePath;
            }
            if (params.szPublicKey != null) {
                meetingParam.szPublicKey = params.szPublicKey;
                meetingParam.publicKeyVersion = params.publicKeyVersion;
            }
            // Extensions carry the configured network line id serialised as NetLine JSON.
            meetingParam.extensions = GsonUtils.toJson(new NetLine(NetLineConfigUtils.getNetLineId(getContext())));
            localUserId = params.customerId;
            localClientId = params.clientId;
            // roomUuid is a static field of the dclog manager, so it is shared by every instance
            // and overwritten by each enterRoom.
            EZDcLogManager.roomUuid= params.roomUuid;
            mMeeting.enterMeeting(meetingParam);
            // The state becomes JOINING after the engine call returns; only the onJoinSucceed
            // callback moves it on to SUCCEED.
            state = EZRtcParam.State.JOINING;
            initNetInfo();
        }
    }

    /**
     * Applies the default audio setup (ANR 1/3, AEC on unless overridden), then queries conference
     * info with the app id from BaseRTC. A BaseException from the query propagates before any
     * engine call. If the query returns no conference info, nothing more happens and the state
     * stays unchanged.
     */
    public synchronized void enterRoom(String roomId, String roomPassword, String userId)throws BaseException {
        if (state == EZRtcParam.State.SUCCEED) {
            return;
        }
        enterRoomStartTime = System.currentTimeMillis();
        this.roomId = roomId;
        setAudioEncodeType(1, 3, true);
        // rtcInfo must be assigned here before analysisDcLogConfig runs, because that method reads
        // its dclog section.
        rtcInfo = queryConferenceInfoInternal(BaseRTC.getInstance().getAppId(), roomId, userId, null);
        EZRtcConferenceInfo info = rtcInfo.getConferenceInfos();
        if (info != null) {
            //保存dcLog客户配置参数
            analysisDcLogConfig();
            VideoMeetingParam param = new VideoMeetingParam();
            param.appId = info.appId;
            param.userRoomId = info.strRoomId;
            param.authType = 26;
            param.roomId = info.internalRoomId;
            param.password = roomPassword;
            param.customerId = userId;
            param.stsServer = info.vtmIp;
            param.stsPort = info.vtmPort;
            param.vcServer = info.controlServerIp;
            param.vcPort = info.controlServerPort;
            param.clientId = info.clientId;
            param.iCltType = 204;
            String aecParam = EZRtcSystemInfo.getInfo();
            LogUtil.i("EZRTC", "enterRoom AECParam:" + aecParam);
            param.adaptParas = aecParam;
            if (debugAudioFilePath != null) {
                param.debugAudioFilePath = debugAudioFilePath;
            }
            if (debugVideoFilePath != null) {
                param.debugVideoFilePath = debugVideoFilePath;
            }
            if (info.publicKey != null) {
                param.szPublicKey = info.publicKey.key;
                param.publicKeyVersion = info.publicKey.version;
            }
            param.extensions = GsonUtils.toJson(new NetLine(NetLineConfigUtils.getNetLineId(getContext())));
            localUserId = userId;
            localClientId = info.clientId;
            EZDcLogManager.roomUuid = info.roomUUID;
            mMeeting.enterMeeting(param);
            state = EZRtcParam.State.JOINING;
            initNetInfo();
        }
    }

    /**
     * When a callback is given, it is invoked synchronously with the same info that the method
     * returns. A failed query throws before the callback runs.
     */
    public synchronized EZRtcConferenceInfo queryConferenceInfo(String appId, String roomId, String userId,String bizType, RTCCallBack<EZRtcConferenceInfo> callBack)throws BaseException {
        EZRtcInfo.EZRtcInfoData info = queryConferenceInfoInternal(appId, roomId, userId, bizType);
        if (callBack != null) {
            callBack.invoke(info.getConferenceInfos());
        }
        return info.getConferenceInfos();
    }


    private synchronized EZRtcInfo.EZRtcInfoData queryConferenceInfoInternal(String appId, String roomId, String userId, String bizType)throws BaseException {
        return EzRtcAPI.getInstance().queryConferenceInfo(getContext(), appId, roomId, userId, bizType);
    }
    /**
     * Copies the upload settings into the shared dclog manager and initialises the presenter only
     * when the config exists and is enabled. A missing or disabled config leaves earlier settings
     * in place.
     */
    private void analysisDcLogConfig(){
        UploadParam uploadParam = rtcInfo.dclogConfig;
        if (uploadParam != null && uploadParam.enable) {
            EZDcLogManager dcLogManager = EZDcLogManager.getInstance();
            dcLogManager.enable = true;
            dcLogManager.interval = uploadParam.interval;
            dcLogManager.ip = uploadParam.ip;
            dcLogManager.isp = uploadParam.isp;
            dcLogManager.province = uploadParam.province;
            EZDcLogPresenter.getInstance().init(getContext(),true,uploadParam.address);
        }
    }

    /**
     * 退出房间
     */
    public void exitRoom() {
        state = EZRtcParam.State.INIT;
        long startTime = System.currentTimeMillis();
        mMeeting.exitMeeting();
        EZDcLogEventPresenter.getInstance().submitEvent(mContext,"quit_room", System.currentTimeMillis() - startTime, null,
                ERTCEventQuitRoom.getInstance().setRoomName(roomId).setRoomID(roomId));
    }

    /**
     * 结束会议
     */
    public void dissolveRoom() {
        // The engine statistics call is made before dissolving; no quit event is submitted on this
        // path.
        state = EZRtcParam.State.INIT;
        mMeeting.getStatistics();
        mMeeting.dissolveMeeting();
    }

    /*
        对齐灰度的调节参数
     */
    @Override
    public void onBavGrayParam(final String jsonMessage) {
        try {
            LogUtil.i("EZRTC", "onBavGrayParam AECParam data:" + jsonMessage);
            adapterStrategy = GsonUtils.fromJson(jsonMessage, EZRtcAdapterStrategy.class);
            EZRtcAdapterStrategy.AudioAptStrategy audioAptStrategy = adapterStrategy.getAudioAptStrategy();
            EZRtcAdapterStrategy.AudioAptStrategy.AudioAec audioAec = null;
            audioAec = audioAptStrategy.getAudioAec();
            EZRtcAdapterStrategy.AudioAptStrategy.AudioAgc audioAgc = audioAptStrategy.getAudioAgc();
            EZRtcAdapterStrategy.AudioAptStrategy.AudioAnr audioAnr = audioAptStrategy.getAudioAnr();
            boolean isSoftEnabled = false;
            // AEC counts as enabled only when isSoft is 0; a missing AEC section means false,
            // unless enableHardAec has set an override.
            if (audioAec != null && audioAec.getIsSoft() == 0) {
                isSoftEnabled = true;
            }
            int anrInput = -1;
            int anrLevel = -1;
            if (audioAnr != null) {
                // Model and level replace the -1 defaults, which otherwise tell setAudioEncodeType
                // to leave ANR out.
                anrInput = audioAnr.model;
                anrLevel = audioAnr.level;
            }
            LogUtil.i("EZRTC", "setAudioEncodeType anrInput:" + anrInput+ " anrLevel:" + anrLevel + " isAec:" + isSoftEnabled);
            setAudioEncodeType(anrInput,anrLevel,isSoftEnabled);
            if (audioAec != null) {
                EZRtcAdapterStrategy.AudioAptStrategy.AudioAec.SoftPram softPram = audioAec.getSoftPram();
                if (softPram != null) {
                    AECParam aecParam = new AECParam();
                    aecParam.mDLFReq = softPram.getD_LFREQ();
                    aecParam.mDHFReq = softPram.getD_HFREQ();
                    aecParam.mPLFReq = softPram.getP_LFREQ();
                    aecParam.mPHFReq = softPram.getP_HFREQ();
                    aecParam.mSHFReq = softPram.getS_HFREQ();
                    aecParam.mSLFReq = softPram.getS_LFREQ();
                    aecParam.mAECLevel = softPram.getAECLEVEL();
                    aecParam.mANRLevel = softPram.getANRLEVE();
                    aecParam.mRefLen = softPram.getREFLEN();
                    LogUtil.i("EZRTC", "onBavGrayParam setAECParam");
                    mMeeting.setAECParam(aecParam);
                }
            }
            // If the AGC section is absent, this call throws into the catch below; the audio type
            // and AEC values set above stay applied.
            EZRtcAdapterStrategy.AudioAptStrategy.AudioAgc.SoftPram audioAgcSoftPram = audioAgc.getSoftPram();
            if(audioAgcSoftPram!=null){
                AGCParam agcParam = new AGCParam();
                agcParam.agc_gain_level = audioAgcSoftPram.agc_gain_level;
                agcParam.agc_mode = audioAgcSoftPram.agc_mode;
                agcParam.agc_noise_level = audioAgcSoftPram.agc_noise_level;
                agcParam.agc_limit_flag = audioAgcSoftPram.agc_limit_flag;
                agcParam.agc_max_gain = audioAgcSoftPram.agc_max_gain;
                agcParam.agc_begin_first_flag = audioAgcSoftPram.agc_begin_first_flag;
                agcParam.agc_silence_level = audioAgcSoftPram.agc_silence_level;
                agcParam.agc_speed_level = audioAgcSoftPram.agc_speed_level;
                LogUtil.i("EZRTC", "onBavGrayParam AGCParam");
                mMeeting.setAGCParam(agcParam);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initShareScreen(String ticket, final OnApplyResultListener listener) {
        // The engine's integer result is reduced to a boolean: 1 means success and any other value
        // means failure.
        mMeeting.initShareScreen(ticket, i -> listener.onResult(i == 1));
    }

    /**
     * The parameter shadows the mContext field and is only passed through to the engine.
     */
    public void requestShareScreenPermission(Activity mContext, int requestCode) {
        mMeeting.requestShareScreenPermission(mContext, requestCode);
    }

    public void stopScreenShare() {
        long startTime = System.currentTimeMillis();
        mMeeting.stopShareScreen();
        EZDcLogEventPresenter.getInstance().submitEvent(mContext,
                "stop_screenshot",
                System.currentTimeMillis() - startTime,
                null,
                ERTCEventStopScreenshot.getInstance());
    }

    /**
     * screenEncodeParam must have been set by setScreenShareEncodeParam before this runs, because
     * its fields are read to build the start_screenshot event.
     */
    public void onScreenShareActivityResult(int requestCode, int resultCode, Intent data, Service service) {
        long startTime = System.currentTimeMillis();
        mMeeting.onActivityResult(requestCode, resultCode, data, service);
        EZDcLogEventPresenter.getInstance().submitEvent(mContext,"start_screenshot", System.currentTimeMillis() - startTime, null,
                ERTCEventStartScreenshot.getInstance()
                        .setCodec("video/avc")
                        .setResolution(screenEncodeParam.width + "x" + screenEncodeParam.height)
                        .setBitrate(screenEncodeParam.bitrate / 1024)
                        .setFramerate(screenEncodeParam.fps));
    }

    /**
     * 主流远端窗口回调
     */
    public void setRemoteWindow(Surface surface, String userId, EZRtcParam.StreamType streamType) {
        if (surface != null) {
            if (!remoteSubScribeList.contains(userId)) {
                remoteSubScribeList.add(userId);
            }
            subScribe(userId, streamType, true);
        } else {
            remoteSubScribeList.remove(userId);
            if (!remoteChangeSubScribeList.contains(userId)) {
                subScribe(userId, streamType, false);
            }
        }
        setRemoteView(surface, userId, 0);
    }

    /**
     * 远端窗口切换回调
     */
    public void setRemoteWindowChange(Surface surface, String userId) {
        if (surface != null) {
            if (!remoteChangeSubScribeList.contains(userId)) {
                remoteChangeSubScribeList.add(userId);
            }
            subScribe(userId, EZRtcParam.StreamType.MAIN, true);
        } else {
            remoteChangeSubScribeList.remove(userId);
            if (!remoteSubScribeList.contains(userId)) {
                subScribe(userId, EZRtcParam.StreamType.MAIN, false);
            }
        }
        setRemoteView(surface, userId, 1);
    }

    /**
     * MAIN maps to the big video sub-stream and SUB to the small one; any other value stays
     * BAV_STREAM_INVALID.
     */
    private ConstVideoMeeting.StreamState getStreamState(EZRtcParam.StreamType streamType) {
        ConstVideoMeeting.StreamState type = ConstVideoMeeting.StreamState.BAV_STREAM_INVALID;
        switch (streamType) {
            case MAIN:
                type = ConstVideoMeeting.StreamState.BAV_SUB_STREAM_BIG_VIDEO;
                break;
            case SUB:
                type = ConstVideoMeeting.StreamState.BAV_SUB_STREAM_MIN_VIDEO;
                break;
        }
        return type;
    }

    public void setLocalView(Surface surface, int regionId, Activity activity) {
        LogUtil.i("EZRTC", "EZRtc setLocalView surface" + surface + " regionId:" + regionId);
        mMeeting.setLocalView(surface, regionId, activity);
    }


    /**
     * A user missing from mClientMap is only logged, with no engine call and no event.
     */
    public void subScribe(String userId, EZRtcParam.StreamType streamType, boolean state) {
        ConstVideoMeeting.StreamState type = getStreamState(streamType);
        Integer client = mClientMap.get(userId);
        LogUtil.i("EZRTC", "EZRtc subScribe userId" + userId + " streamType:"
                + streamType.name() + " subscribe:" + state + " client:" + client);
        if (client != null) {
            meetingSubScribe(userId, client, type, state);
        }
    }

    public void subScribeAudio(String userId, boolean state) {
        Integer client = mClientMap.get(userId);
        LogUtil.i("EZRTC", "EZRtc subScribeAudio userId" + userId + " subscribe:" + state + " client:" + client);
        if (client != null) {
            // Unlike video subscription, audio subscription submits no dclog event.
            mMeeting.subScribeAudio(client, state);
        }
    }

    /**
     * The event name follows the subscribe flag, and the media type is the engine stream value,
     * not EZRtcParam's.
     */
    private void meetingSubScribe(String userId, int client, ConstVideoMeeting.StreamState type, boolean state) {
        long startTime = System.currentTimeMillis();
        mMeeting.subScribe(client, type, state);
        EZDcLogEventPresenter.getInstance().submitEvent(mContext,
                state ? "subscribe" : "unsubscribe",
                System.currentTimeMillis() - startTime, null,
                ERTCEventSubscribe.getInstance().setMediaType(type.getValue()).setPeerID(userId));
    }

    /**
     * The third argument is the render region index. Any exception is swallowed, so a failed bind
     * leaves no trace except the log line before it.
     */
    public void setRemoteView(Surface surface, String userId, int i) {
        try {
            Integer client = mClientMap.get(userId);
            LogUtil.i("EZRTC", "EZRtc setRemoteView surface "
                    + surface + " userId" + userId + " regionId:" + i + " client:" + client);
            if (client != null) {
                mMeeting.setRemoteView(surface, client, i);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }


    /**
     * 切换订阅的流类型
     */
    public void reSubscribeStream(String userId, EZRtcParam.StreamType streamType) {
        ConstVideoMeeting.StreamState type = getStreamState(streamType);
        Integer client = mClientMap.get(userId);
        LogUtil.i("EZRTC", "EZRtc reSubscribeStream userId" + userId + " streamType:"
                + streamType.name() + " client:" + client);
        if (client != null) {
            long startTime = System.currentTimeMillis();
            mMeeting.reSubscribeStream(client, type);
            EZDcLogEventPresenter.getInstance().submitEvent(mContext,
                    "switch_stream",
                    System.currentTimeMillis() - startTime,
                    null,
                    ERTCEventSwitchStream.getInstance().setMediaType(streamType.value).setPeerID(userId));
        }
    }

    /**
     * 远端画面拉伸方式
     */
    public void setRemoteRenderMode(String userId, int type) {
        Integer client = mClientMap.get(userId);
        ConstVideoMeeting.ScaleType scaleType = ConstVideoMeeting.ScaleType.PLAYM4_ENUM_SCALE_FILL;
        switch (type) {
            case 0:
                scaleType = ConstVideoMeeting.ScaleType.PLAYM4_ENUM_SCALE_FILL;
                break;
            case 1:
                scaleType = ConstVideoMeeting.ScaleType.PLAYM4_ENUM_SCALE_FIT;
                break;
        }
        if (client != null) {
            mMeeting.setRemoteScaleType(client, scaleType);
        }
    }

    /**
     * The shared screen is addressed as client id 0 in both the subscribe call and the view
     * binding; the dclog peer id is the literal "0".
     */
    public void setScreenShareWindow(Surface surface) {
        if (surface != null) {
            screenShareSubscribed = true;
        } else {
            screenShareSubscribed = false;
        }
        meetingSubScribe("0", 0,
                ConstVideoMeeting.StreamState.BAV_SUB_STREAM_SHARE_VEDIO, surface != null);
        mMeeting.setRemoteView(surface, 0, 0);
    }

    /**
     * 共享屏幕画面拉伸方式
     */
    public void setShareScaleType(int type) {
        ConstVideoMeeting.ScaleType scaleType = ConstVideoMeeting.ScaleType.PLAYM4_ENUM_SCALE_FILL;
        switch (type) {
            case 0:
                scaleType = ConstVideoMeeting.ScaleType.PLAYM4_ENUM_SCALE_FILL;
                break;
            case 1:
                scaleType = ConstVideoMeeting.ScaleType.PLAYM4_ENUM_SCALE_FIT;
                break;
        }
        mMeeting.setRemoteScaleType(0, scaleType);
    }

    /**
     * 开启视频
     */
    public int enableLocalVideo(boolean enable) {
        enableLocalVideo = enable;
        if (enable) {
            if (state == EZRtcParam.State.SUCCEED) {
                startVideo();
                LogUtil.i("EZRTC", "enableLocalVideo startVideo");
            } else {
                LogUtil.e("EZRTC", "enableLocalVideo state != SUCCEED :" + state.name());
                return -1;
            }
        } else {
            stopVideo();
            LogUtil.i("EZRTC", "enableLocalVideo stopVideo");
        }
        return 0;
    }

    private void startVideo() {
        long startTime = System.currentTimeMillis();
        mMeeting.startVideo();
        EZDcLogEventPresenter.getInstance().submitEvent(mContext, "open_device",
                System.currentTimeMillis() - startTime, null,
                ERTCEventOpenDevice.getInstance().setDeviceType(1).setDeviceName("camera"));
    }

    /**
     * The local view is cleared after the camera stops, so a later enable needs a new setLocalView
     * to render preview.
     */
    private void stopVideo() {
        long startTime = System.currentTimeMillis();
        mMeeting.stopVideo();
        mMeeting.setLocalView(null);
        EZDcLogEventPresenter.getInstance().submitEvent(mContext, "close_device",
                System.currentTimeMillis() - startTime, null,
                ERTCEventCloseDevice.getInstance().setDeviceType(1).setDeviceName("camera"));
    }

    /**
     * 开启双流码率模式
     */
    public synchronized void enableDualVideoStreamMode(boolean enable) {
        mMeeting.enableDualVideoStreamMode(enable);
        LogUtil.i("EZRTC", "enableDualVideoStreamMode enable:" + enable);
    }

    /**
     * 是否开启本地音频(影响用户音频是否开启）
     */
    public synchronized int enableLocalAudio(boolean enable) {
        mCallState.onRoomMicroStateChanged(enable);
        if (mCallState.isOnCalling()) {
            LogUtil.w("EZRTC", "enableLocalAudio isOnCalling");
            return 0;
        }
        enableLocalAudio = enable;
        if (enable) {
            if (state == EZRtcParam.State.SUCCEED) {
                LogUtil.i("EZRTC", "enableLocalAudio startAudio");
                startAudio();
            } else {
                LogUtil.e("EZRTC", "enableLocalAudio state != SUCCEED");
                return -1;
            }
        } else {
            LogUtil.i("EZRTC", "enableLocalAudio stopAudio");
            stopAudio();
        }
        return 0;
    }

    private void startAudio() {
        long startTime = System.currentTimeMillis();
        mMeeting.startAudio();
        EZDcLogEventPresenter.getInstance().submitEvent(mContext, "open_device",
                System.currentTimeMillis() - startTime, null,
                ERTCEventOpenDevice.getInstance().setDeviceType(2).setDeviceName("microphone"));
    }

    private void stopAudio() {
        long startTime = System.currentTimeMillis();
        mMeeting.stopAudio();
        EZDcLogEventPresenter.getInstance().submitEvent(mContext, "close_device",
                System.currentTimeMillis() - startTime, null,
                ERTCEventCloseDevice.getInstance().setDeviceType(2).setDeviceName("microphone"));
    }

    /**
     * 切换摄像头
     */
    public void switchCamera() {
        // Goes through the global CameraHolder rather than the engine, so cameraParam.front is not
        // updated.
        CameraHolder.instance().switchCamera();
    }

    /**
     * 释放会议
     */
    public void release() {
        beautyParam = null;
        mMeeting.release();
        mCallState.release();
    }

    @Override
    public void onBavClientTransparent(String content) {
        LogUtil.i("EZRtc", "onBavClientTransparent data:" + content);
        List<EZRtcBavClientTransparent> list = GsonUtils.fromJson(content,
                new TypeToken<List<EZRtcBavClientTransparent>>() {
                }.getType());
        if (list == null) {
            LogUtil.i("EZRtc", "onBavClientTransparent list is null");
            return;
        }
        List<EZRtcSubscribePermission> permissions = null;
        for (EZRtcBavClientTransparent bean : list) {
            if (bean.type == EZRtcParam.TransparentType.RECONNECT_STATICS.value) {
                if (callback != null) {
                    callback.onBavClientReconnect(bean.payload);
                }
            } else if (bean.type == EZRtcParam.TransparentType.REMOTE_REJOIN.value) {
                if (callback != null) {
                    callback.onBavRemoteReconnect(bean.payload);
                }
            } else if (bean.type == EZRtcParam.TransparentType.SUBSCRIBE_PERMISSION.value) {
                EZRtcSubscribePermissionInfo info = GsonUtils.fromJson(GsonUtils.toJson(bean.payload),
                        EZRtcSubscribePermissionInfo.class);
                if (info == null) {
                    // A payload that parses to null returns from the whole method, so later
                    // entries and any permissions gathered so far are not delivered.
                    return;
                }
                if (permissions == null) {
                    permissions = new ArrayList<>();
                }
                permissions.add(new EZRtcSubscribePermission(getUserId(info.getSubClientId()),
                        info.getVideoStream(), info.getAudioStream(), info.getScreenStream()));
            } else if (bean.type == EZRtcParam.TransparentType.SUBSCRIBE_RESULT.value) {
                EZRtcSubscribeResultInfo info = GsonUtils.fromJson(GsonUtils.toJson(bean.payload),
                        EZRtcSubscribeResultInfo.class);
                if (info == null) {
                    return;
                }
                if (callback != null) {
                    callback.onSubscribeResult(getUserId(info.getSubClientId()),
                            info.getUserStreamType(), info.getCode());
                }
            }
        }
        // One permissions call per message, and only when at least one permission entry parsed.
        if (callback != null && permissions != null && !permissions.isEmpty()) {
            callback.onUserSubscribePermission(permissions);
        }
    }


    @Override
    public void onJoinRoom(BavClientJoinInfo bavJoinInfo) {
        String userId = byteToString(bavJoinInfo.m_sCustomId);
        mClientMap.put(userId, bavJoinInfo.m_uClientId);
        clientInfoMap.put(userId, new EZRtcClientInfo());
        // Sent to the global SDK on every remote join.
        EZGlobalSDK.setBavConfig(10, 1);
        if (callback != null) {
            callback.onUserJoinRoom(userId);
        }
    }

    @Override
    public void onQuitRoom(int code, int clientId) {
        String userId = getUserId(clientId);
        mClientMap.remove(userId);
        clientInfoMap.remove(userId);
        clientDisplayTimeMap.remove(userId);
        if (callback != null) {
            callback.onUserQuitRoom(userId);
        }
    }

    @Override
    public void onFirstFrameDisplayed(int width, int height, int clientId) {
        LogUtil.i("TextureOnTouchListener", "onFirstFrameDisplayed " + clientId + "width:" + width + " height:" + height);
        if (callback != null) {
            if (clientId == 0) {
                shareEZRtcClientInfo = new EZRtcClientInfo();
                shareEZRtcClientInfo.videoWidth = width;
                shareEZRtcClientInfo.videoHeight = height;
                callback.onShareFirstFrameDisplayed(width, height);
            } else {
                String userId = getUserId(clientId);
                callback.onFirstFrameDisplayed(width, height, userId);
                EZRtcClientInfo clientInfo = clientInfoMap.get(userId);
                if (clientInfo != null) {
                    clientInfo.videoWidth = width;
                    clientInfo.videoHeight = height;
                }
            }
        }
    }

    /**
     * 是否打开音量回调块
     */
    public void enableAudioVolumeEvaluation(int duration) {
        mMeeting.enableAudioVolumeEvaluation(duration);
    }

    /**
     * 打开扬声器，外放
     */
    public void setSpeakerPhoneOn(boolean enable) {
        long startTime = System.currentTimeMillis();
        mMeeting.setSpeakerPhoneOn(enable);
        EZDcLogEventPresenter.getInstance().submitEvent(mContext,
                enable ? "open_device" : "close_device",
                System.currentTimeMillis() - startTime,
                null,
                enable ? ERTCEventOpenDevice.getInstance().setDeviceType(3).setDeviceName("speaker")
                        : ERTCEventCloseDevice.getInstance().setDeviceType(3).setDeviceName("speaker"));
    }

    /**
     * 发送自定义消息
     */
    public int sendCustomMsg(String content) {
        return mMeeting.sendCustomMsg(content);
    }

    /**
     * Fetches a ticket and server address through EzRtcAPI, which may throw BaseException, then
     * starts the engine test. If the query returns null, nothing starts and speedTestParam keeps
     * its previous value.
     */
    public void startSpeedTest(int uploadSpeed, int downloadSpeed, int durationMs) throws BaseException {
        startSpeedTestStartTime = System.currentTimeMillis();
        EZRtcSpeedTestInfo speedTestInfo = EzRtcAPI.getInstance().querySpeedTestInfo(getContext());
        if (speedTestInfo != null) {
            speedTestParam = new SpeedTestParam();
            speedTestParam.upBandwidth = uploadSpeed;
            speedTestParam.downBandwidth = downloadSpeed;
            speedTestParam.ticket = speedTestInfo.ticket;
            speedTestParam.stsServer = speedTestInfo.vtmIp;
            speedTestParam.stsPort = speedTestInfo.vtmPort;
            speedTestParam.testInterval = durationMs;
            speedTestParam.extensions = GsonUtils.toJson(new NetLine(NetLineConfigUtils.getNetLineId(getContext())));
            mMeeting.startSpeedTest(speedTestParam);
        }
    }

    /**
     * The stop event carries no event parameters.
     */
    public void stopSpeedTest() {
        long startTime = System.currentTimeMillis();
        mMeeting.stopSpeedTest();
        EZDcLogEventPresenter.getInstance().submitEvent(mContext, "stop_quality_check",
                System.currentTimeMillis() - startTime, null, null);
    }

    /**
     * Passing null removes the engine callback. Otherwise each engine result is copied field by
     * field into an RTCConstant result, delivered, and then logged with the bandwidths and
     * duration from the current speedTestParam.
     */
    public void setSpeedTestListener(final RTCSpeedTestListener listener) {
        speedTestListener = listener;
        if (listener == null) {
            mMeeting.setSpeedTestCallBack(null);
            return;
        }
        mMeeting.setSpeedTestCallBack(result -> {
            LogUtil.d("EZVideoMeetingImpl", "onSpeedTestResult " + result.toJson());
            RTCConstant.SpeedTestResult speedTestResult = new RTCConstant.SpeedTestResult();
            speedTestResult.success = result.success;
            speedTestResult.quality = result.quality;
            speedTestResult.upLostRate = result.upLostRate;
            speedTestResult.downLostRate = result.downLostRate;
            speedTestResult.rtt = result.rtt;
            speedTestResult.availableUpBandwidth = result.availableUpBandwidth;
            speedTestResult.availableDownBandwidth = result.availableDownBandwidth;
            speedTestResult.stsConnect = result.stsConnect;
            listener.onSpeedTestResult(speedTestResult);
            // The elapsed time runs from the start of startSpeedTest to this result, so it
            // includes the ticket query.
            EZDcLogEventPresenter.getInstance().submitEvent(mContext,
                    "start_quality_check",
                    System.currentTimeMillis() - startSpeedTestStartTime, null,
                    ERTCEventStartQualityCheck.getInstance()
                            .setCheckUpBitrate(speedTestParam.upBandwidth)
                            .setCheckDownBitrate(speedTestParam.downBandwidth)
                            .setCheckTime(speedTestParam.testInterval));
        });
    }

    @Override
    public void onClientVolume(int clientId, int volume) {
        if (callback != null) {
            String userId = getUserId(clientId);
            callback.onUserVolume(userId, volume);
        }
    }


    @Override
    public void onClientVolumeList(int[] clientIds, byte[] audioLevels, int audioLevelCount, int totalVolume) {
        if (callback != null) {
            ArrayList<RTCConstant.AudioVolumeInfo> audioVolumeInfos = new ArrayList<>();
            for (int i = 0; i < audioLevelCount; i++) {
                String userId = getUserId(clientIds[i]);
                RTCConstant.AudioVolumeInfo audioVolumeInfo = null;
                if (!userId.isEmpty()) {
                    audioVolumeInfo = new RTCConstant.AudioVolumeInfo(userId, audioLevels[i]);
                } else if (clientIds[i] == localClientId) {
                    audioVolumeInfo = new RTCConstant.AudioVolumeInfo(localUserId, audioLevels[i]);
                }
                if (audioVolumeInfo != null) {
                    audioVolumeInfos.add(audioVolumeInfo);
                }
            }
            callback.onUserVolumeList(audioVolumeInfos, totalVolume);
        }
    }

    @Override
    public void onBadNet(int badnetFlag, int lostRate) {
    }

    @Override
    public void onNetStatistics(final BavClientStatistics statistics) {
    }

    /**
     * 加入会议成功回调
     */
    @Override
    public void onJoinSucceed() {
        // The state is set before the replay so the devices start under SUCCEED. The user callback
        // comes last, after startVideo and startAudio have been called.
        state = EZRtcParam.State.SUCCEED;
        // 进会成功后打开摄像头和麦克风
        if (enableLocalVideo) {
            startVideo();
        }
        if (enableLocalAudio) {
            startAudio();
        }
        if (callback != null) {
            callback.onJoinSucceed();
        }
    }

    /**
     * 被移出
     */
    @Override
    public void onMoveOut(ConstVideoMeeting.MoveRoomReason reason) {
        // Marks the session FAILED; since enterRoom only refuses SUCCEED, a new enterRoom is
        // allowed afterwards.
        state = EZRtcParam.State.FAILED;
        if (callback != null) {
            callback.onMoveOut(reason);
        }
    }

    /**
     * 会议失败
     *
     * @param errorCode 错误码
     */
    @Override
    public void onError(int errorCode) {
        // Only codes above 50000 mark the session FAILED: 50001 does, 50000 does not. Every code
        // is still forwarded.
        if (errorCode > 50000) {
            state = EZRtcParam.State.FAILED;
        }
        if (callback != null) {
            callback.onError(errorCode);
        }
    }

    /**
     * 通知回调，部分通知码按错误回调
     *
     * @param notifyCode 返回码
     */
    @Override
    public void onNotify(int notifyCode) {
        // Codes from 10001 to 29999 are reported through onError but leave the state unchanged;
        // all other notify codes are ignored.
        if (notifyCode > 10000 && notifyCode < 30000) {
            if (callback != null) {
                callback.onError(notifyCode);
            }
        }
    }


    @Override
    public void onRecvCustomMsg(int clientId, byte[] content, int size) {
        if (callback != null) {
            String userId = getUserId(clientId);
            callback.onRecvCustomMsg(userId, content, size);
        }
    }

    @Override
    public void onClientVideoAvailable(BavClientVideoAvailable bavClientVideoAvailable) {
        if (callback != null) {
            String userId = getUserId(bavClientVideoAvailable.m_uClientId);
            callback.onClientVideoAvailable(userId, bavClientVideoAvailable.m_sAvailable);
        }
    }

    @Override
    public void onClientAudioAvailable(BavClientAudioAvailable bavClientAudioAvailable) {
        if (callback != null) {
            String userId = getUserId(bavClientAudioAvailable.m_uClientId);
            // Availability 1 becomes true; the raw value is passed as well so other codes stay
            // visible.
            callback.onClientAudioAvailable(userId, bavClientAudioAvailable.m_sAvailable == 1, bavClientAudioAvailable.m_sAvailable);
        }
    }

    @Override
    public void onClientUpdated(BavClientJoinInfo bavJoinInfo) {

    }

    @Override
    public void onShareStateChange(BavClientShareAvailable bavClientShareAvailable) {
        if (callback != null) {
            String userId = getUserId(bavClientShareAvailable.m_uClientId);
            LogUtil.i("share", "ClientId:" + bavClientShareAvailable.m_uClientId + "userId:" + userId);
            // The share owner is resolved from its client id; availability 1 means sharing
            // started.
            callback.onShareStateChanged(userId, bavClientShareAvailable.m_sAvailable == 1);
        }
    }



    @Override
    public void onClientNetQuality(int clientId,
                                   ConstVideoMeeting.NetQuality localNetQuality,
                                   ConstVideoMeeting.NetQuality remoteNetQuality) {
        if (callback != null) {
            String userId = getUserId(clientId);
            callback.onClientNetQuality(userId, localNetQuality, remoteNetQuality);
        }
    }

    @Override
    public void onLocalVideoStats(BavClientSBavLocalVideoStats localVideoStats, int width, int height) {
        if (callback != null) {
            callback.onLocalVideoStats(localVideoStats, width, height);
        }
    }

    @Override
    public void onLocalAudioStats(BavClientSBavLocalAudioStats localAudioStats) {
        if (callback != null) {
            callback.onLocalAudioStats(localAudioStats);
        }
    }

    @Override
    public void onRemoteVideoStats(BavClientSBavRemoteVideoStats remoteVideoStats, int width, int height) {
        if (callback != null) {
            String userId = getUserId(remoteVideoStats.clientId);
            callback.onRemoteVideoStats(userId, remoteVideoStats, width, height);
        }
    }

    @Override
    public void onRemoteAudioStats(BavClientSBavRemoteAudioStats remoteAudioStats) {
        if (callback != null) {
            String userId = getUserId(remoteAudioStats.clientId);
            callback.onRemoteAudioStats(userId, remoteAudioStats);
        }
    }

    @Override
    public void onForceStopShareScreen() {
        if (callback != null) {
            callback.onForceStopShareScreen();
        }
    }

    @Override
    public void onRcvLog(int logLevel, String log) {
        // Only the text is forwarded; the level is not passed on.
        if (logCallback != null) {
            logCallback.onRecvLog(log);
        }
    }


    /**
     * Length is the count of non-zero bytes in the whole array, and decoding uses the platform
     * default charset. For example {'a','b',0,0} gives length 2 and "ab".
     */
    private String byteToString(byte[] bt) {
        // 取长度为非零字节数的前缀
        int length = 0;
        for (int i = 0; i < bt.length; i++) {
            if (bt[i] != 0x00) {
                length++;
            }
        }
        return new String(bt, 0, length);
    }

    /**
     * The local client id maps straight to localUserId. Other ids are found by a linear scan of
     * mClientMap, and an id with no entry yields the empty string, which callers such as onDisplay
     * and onClientVolumeList test for.
     */
    private String getUserId(int clientId) {
        String userId = "";
        if (localClientId != clientId) {
            Iterator<Map.Entry<String, Integer>> iterator = mClientMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Integer> entry = iterator.next();
                Integer value = entry.getValue();
                if (value == clientId) {
                    userId = entry.getKey();
                    break;
                }
            }
        } else {
            userId = localUserId;
        }
        return userId;
    }

    /**
     * 设置sdk日志等级
     */
    public void setLogLevelDebug(RTCConstant.BavLogLevel logLevel) {
        for (ConstVideoMeeting.BavLogLevel level : ConstVideoMeeting.BavLogLevel.values()) {
            if (level.getValue() == logLevel.getValue()) {
                mMeeting.setBavLogLevel(level);
            }
        }
    }
    /**
     * 设置质量回调间隔
     */
    public void setQualityInterval(int time) {
        // Static call, so the interval applies engine-wide.
        EZVideoMeeting.setQualityIntervalByMs(time);
    }

    /**
     * 设置是否优先硬解
     */
    public void setHardDecodePriority(boolean enable) {
        EZVideoMeeting.setHardDecodePriority(enable);
    }

    /**
     * 设置是否开启回音消除
     */
    public void enableHardAec(boolean enable) {
        isCustomAecSet = true;
        customAecSet = enable;
    }

    /**
     * 获取用户的解码引擎类型
     */
    public int getDecodeEngine(String userId) {
        Integer client = mClientMap.get(userId);
        int state = 0;
        if(client!=null){
            state = mMeeting.getDecodeEngine(client);
        }
        return state;
    }

    public void setSensorMode(int mode) {
        mMeeting.setSensorMode(mode);
    }

    public int setDisplayRegion(int x, int y, int width, int height) {
        // The two leading engine arguments are always 0 here; only the rectangle comes from the
        // caller.
        return mMeeting.setDisplayRegion(0, 0, x, y, width, height);
    }


    @Override
    public void onDisplay(int clientId, int engineType) {
        if (callback != null) {
            String userId = getUserId(clientId);
            if (userId.isEmpty()) {
                return;
            }
            long curTime = System.currentTimeMillis();
            if (clientDisplayTimeMap.containsKey(userId)) {
                long recordTime = curTime - clientDisplayTimeMap.get(userId);
                //若用户显示时间间隔1s则发次通知
                if (recordTime >= 1000) {
                    callback.onDisplayLoadingState(userId, recordTime);
                    clientDisplayTimeMap.put(userId, curTime);
                }
            } else {
                clientDisplayTimeMap.put(userId, curTime);
            }
        }
    }

    /**
     * The call-status manager always records the request, but the engine is changed only when no
     * call is in progress.
     */
    public void enableRoomSound(boolean enable) {
        mCallState.onRoomSoundChanged(enable);
        if (mCallState.isOnCalling()) {
            LogUtil.i("EZRtcCallStatusImpl", "enableRoomSound isOnCalling");
        } else {
            LogUtil.i("EZRtcCallStatusImpl", "enableRoomSound: " + enable);
            mMeeting.enableRoomSound(enable);
        }
    }


    public void refreshWindow(int regionId) {
        mMeeting.refreshWindow(regionId);
    }


    public float getLastScale(int clientId, int streamNo) {
        return mMeeting.getLastScale(clientId, streamNo);
    }


    public int zoomMove(int clientId, int streamNo, float touchOffsetX, float touchOffsetY, int renderWidth, int renderHeight) {
        return mMeeting.zoomMove(clientId, streamNo, touchOffsetX, touchOffsetY, renderWidth, renderHeight);
    }


    public int zoomScale(int clientId, int streamNo, float scale, float touchOffsetX, float touchOffsetY, int renderWidth, int renderHeight) {
        return mMeeting.zoomScale(clientId, streamNo, scale, touchOffsetX, touchOffsetY, renderWidth, renderHeight);
    }


    /**
     * Scale 1.0 with zero offsets and zero render size undoes zoom and pan for that stream.
     */
    public int resetZoomScale(int clientId, int streamNo) {
        return mMeeting.zoomScale(clientId, streamNo, 1.0f, 0.0f, 0.0f, 0, 0);
    }

    /**
     * 设置美颜参数，美白，磨皮，红润
     */
    public void setBeautyParam(float whitenessIntensity, float smoothnessIntensity, float ruddyIntensity) {
        if (beautyParam == null) {
            beautyParam = new BeautyParams();
            beautyParam.enable = true;
        }
        whitenessIntensity = Math.min(Math.max(whitenessIntensity, 0f), 1f);
        smoothnessIntensity = Math.min(Math.max(smoothnessIntensity, 0f), 1f);
        ruddyIntensity = Math.min(Math.max(ruddyIntensity, 0f), 1f);
        beautyParam.whitenessIntensity = whitenessIntensity;
        beautyParam.smoothnessIntensity = smoothnessIntensity;
        beautyParam.ruddyIntensity = ruddyIntensity;
        mMeeting.setBeautyParam(beautyParam);
        submitBeautyEvent(true);
    }

    /**
     * 设置是否开启美颜
     */
    public void setBeautyEnable(boolean enable) {
        // A freshly created set starts with all intensities at 0, so enabling without
        // setBeautyParam applies a zero-strength effect.
        if (beautyParam == null) {
            beautyParam = new BeautyParams();
            beautyParam.whitenessIntensity = 0;
            beautyParam.smoothnessIntensity = 0;
            beautyParam.ruddyIntensity = 0;
        }
        beautyParam.enable = enable;
        mMeeting.setBeautyParam(beautyParam);
        submitBeautyEvent(enable);
    }

    /**
     * The open event carries the current intensities; the close event carries an empty beauty
     * event. beautyParam must already exist, which both callers ensure.
     */
    private void submitBeautyEvent(boolean enable) {
        EZDcLogEventPresenter.getInstance().submitEvent(getContext(),
                enable ? "open_beauty" : "close_beauty",
                0, null, enable ?
                        ERTCEventBeauty.getInstance()
                                .setRuddynessLevel(beautyParam.ruddyIntensity)
                                .setWhitenessLevel(beautyParam.whitenessIntensity)
                                .setSmoothnessLevel(beautyParam.smoothnessIntensity) :
                        ERTCEventBeauty.getInstance());
    }

    /**
     * 设置滤镜
     */
    public void setBeautyFilter(int filterType, float intensity) {
        // Applies the first FilterType whose value matches. An unknown value applies nothing and
        // logs nothing. FILTER_NULL is applied but logged as close_beauty.
        for (FilterType type : FilterType.values()) {
            if (type.getValue() != filterType) {
                continue;
            }
            mMeeting.setFilter(type, intensity);
            boolean open = filterType != FilterType.FILTER_NULL.getValue();
            EZDcLogEventPresenter.getInstance().submitEvent(getContext(),
                    open ? "open_beauty" :
                            "close_beauty",
                    0,
                    null,
                    open ? ERTCEventBeauty.getInstance()
                            .setFilterType(filterType)
                            .setFilterValue(intensity) :
                            ERTCEventBeauty.getInstance());
            break;
        }
    }

    public void setNetworkChange(int state) {
        // Passed straight to the global SDK, so it affects all instances.
        EZGlobalSDK.setNetworkChange(state);
    }

    public void forceCloseOtherScreenShare() {
        mMeeting.forceCloseOtherScreenShare();
    }

    public void setCameraTextureCallback(final RTCPreviewTextureCallBack callBack) {
        // Wraps the caller's callback so the engine gets back whatever texture id it returns; null
        // removes the engine hook.
        if (callBack != null) {
            mMeeting.setCameraTextureCallback(new EZVideoMeeting.OnCameraTextureCallback() {
                @Override
                public int onPreviewTexture(int textureId) {
                    return callBack.onPreviewTexture(textureId);
                }
            });
        } else {
            mMeeting.setCameraTextureCallback(null);
        }
    }

    public void autoSubscribeAudio(boolean auto) {
        LogUtil.i("EZRTC", "autoSubscribeAudio enable:" + auto);
        // The engine value is inverted: auto true sends 0 and auto false sends 1.
        EZGlobalSDK.setBavConfig(7, !auto ? 1 : 0);
    }

    public void enableAudioDataCallback(boolean enable) {
        // Registers or removes this object as the PCM listener, which switches onPCMCallback
        // forwarding on or off.
        mMeeting.setOnPCMListener(enable ? this : null);
    }

    private void initNetInfo() {
    }
}
