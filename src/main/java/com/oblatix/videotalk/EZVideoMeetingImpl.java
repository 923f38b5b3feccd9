/*
 * Connects a native meeting engine, reached through JNA, to Android camera, screen and microphone
 * capture and to remote rendering. The constructor creates the native handle, a worker Handler and
 * the renderer, and enterMeeting fills a parameter struct and joins the room. Engine events arrive
 * in onMsg, which reads each struct and usually reposts the work to the Handler thread. There, the
 * push-start event sets mCanPushVideo, which lets startVideoInner build the big camera recorder
 * and, in dual mode, the small one. Video, audio and screen-share recorders are created lazily,
 * report their bitrates to the engine when they start, and are retuned by later engine commands.
 * Most engine calls synchronize on this instance and screen-share state is guarded by applyLock;
 * release destroys the native handle last and sets mNative to zero.
 */
package com.oblatix.videotalk;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaCodec;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Surface;

import com.oblatix.mediarecoder.camera.CameraHolder;
import com.oblatix.mediarecoder.camera.CameraListener;
import com.oblatix.mediarecoder.camera.CameraPreviewListener;
import com.oblatix.mediarecoder.camera.CameraTextureListener;
import com.oblatix.mediarecoder.configuration.AECParam;
import com.oblatix.mediarecoder.configuration.AGCParam;
import com.oblatix.mediarecoder.configuration.AudioConfiguration;
import com.oblatix.mediarecoder.configuration.CameraConfiguration;
import com.oblatix.mediarecoder.configuration.VideoConfiguration;
import com.oblatix.mediarecoder.controller.EZMediaRecorder;
import com.oblatix.mediarecoder.mediacodec.VideoMediaCodec;
import com.oblatix.mediarecoder.utils.LogUtil;
import com.oblatix.mediarecoder.video.MyRenderer;
import com.oblatix.mediarecoder.video.effect.BeautyParams;
import com.oblatix.mediarecoder.video.effect.FilterType;
import com.oblatix.videotalk.bean.RemoteViewData;
import com.oblatix.videotalk.custom.SoftAudioController;
import com.oblatix.videotalk.jna.BavClientAudioAbr;
import com.oblatix.videotalk.jna.BavClientAudioAvailable;
import com.oblatix.videotalk.jna.BavClientCodecConsult;
import com.oblatix.videotalk.jna.BavClientJoinInfo;
import com.oblatix.videotalk.jna.BavClientMoveOut;
import com.oblatix.videotalk.jna.BavClientNetQuality;
import com.oblatix.videotalk.jna.BavClientRotation;
import com.oblatix.videotalk.jna.BavClientSBavCmd;
import com.oblatix.videotalk.jna.BavClientSBavCustomMsg;
import com.oblatix.videotalk.jna.BavClientSBavLocalAudioStats;
import com.oblatix.videotalk.jna.BavClientSBavLocalVideoStats;
import com.oblatix.videotalk.jna.BavClientSBavRemoteAudioStats;
import com.oblatix.videotalk.jna.BavClientSBavRemoteVideoStats;
import com.oblatix.videotalk.jna.BavClientScreenShare;
import com.oblatix.videotalk.jna.BavClientShareAvailable;
import com.oblatix.videotalk.jna.BavClientSpeedTestParams;
import com.oblatix.videotalk.jna.BavClientSpeedTestResult;
import com.oblatix.videotalk.jna.BavClientStatistics;
import com.oblatix.videotalk.jna.BavClientStructureConfluenceParam;
import com.oblatix.videotalk.jna.BavClientTransparent;
import com.oblatix.videotalk.jna.BavClientVideoAvailable;
import com.oblatix.videotalk.jna.BavClientVideoTalkVideoSize;
import com.oblatix.videotalk.jna.BavClientVolume;
import com.oblatix.videotalk.jna.BavClientVolumeList;
import com.oblatix.videotalk.jna.DisplayCallback;
import com.oblatix.videotalk.jna.PCMCallback;
import com.oblatix.videotalk.utils.StringUtils;
import com.oblatix.videotalk.videomeeting.ConstVideoMeeting;
import com.oblatix.videotalk.videomeeting.SpeedTestParam;
import com.oblatix.videotalk.videomeeting.VideoMeetingParam;
import com.sun.jna.Pointer;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The instance is itself the native message callback: the constructor passes it to
 * ez_meeting_create, and from then on every engine event reaches onMsg.
 */
public class EZVideoMeetingImpl implements JNAApi.MsgCallback {

    private static final String TAG = "EZVideoMeetingImpl";
    private Context mContext;
    /**
     * Native meeting handle. It is zero before creation and after release, and many methods return
     * -1 or skip the call when it is zero. It is volatile because native callbacks, the Handler
     * thread and release all touch it.
     */
    volatile long mNative;
    private MyRenderer myRenderer;

    // 摄像头录制
    private EZCameraRecorder mVideoRecorder;
    /**
     * Defaults to AudioConfiguration.createDefault() and is replaced only by a non-null argument
     * to setAudioConfiguration. Its aec and captureInner flags decide useHKAEC, and its audioType
     * picks the 48000/16000 sample rate and the 64000/32000 audio bitrate.
     */
    private AudioConfiguration mAudioConfiguration;
    private VideoConfiguration videoConfiguration;

    /**
     * Second, lower-resolution camera encoder. It exists only in dual-stream mode: startSmallVideo
     * creates it and stopSmallVideo drops it.
     */
    private EZCameraRecorder mSmallVideoRecorder;
    private VideoConfiguration smallVideoConfiguration;

    /**
     * Created by initShareScreen, armed by onActivityResult, and started only when event 17
     * confirms the share. It is set back to null on local stop, on a failed result or on a
     * rejected activity result.
     */
    private EZScreenRecorder mEzScreenRecorder;
    private VideoConfiguration shareScreenConfig;
    /**
     * Name sent to the engine with every ez_talk_shareScreen call, both on start and on stop.
     */
    private String mShareScreenName;

    // 音频录制
    private EZMicPhoneRecorder mAudioRecorder;
    private Handler mHandler;
    /**
     * Value is handed to SoftAudioController when enterMeeting builds the mic recorder. It is
     * passed by value, so later setAgcType calls only reach the engine's play-side AGC switch, not
     * an existing controller.
     */
    private int agcType = 2;

    /**
     * Becomes true only in the event-1 handler. Until then startVideoInner returns -1 before any
     * recorder is built, even if the app has asked for video.
     */
    private boolean mCanPushVideo = false;
    /**
     * Records that the app itself asked for video: startVideo(true) sets it and stopVideo(true)
     * clears it. Internal restarts pass false and leave it alone, so they only bring video back if
     * the app wanted it.
     */
    private boolean needStartVideo = false;

    private boolean enableDualVideoStreamMode;

    /**
     * Set only by setHEVCFirst after a successful H.265 probe. It is sent to the engine as
     * m_iSupportHEVC, and it forces "video/hevc" into new configs until a codec-consult event
     * arrives.
     */
    private boolean useHEVCFirst = false;
    /**
     * Which local video streams are being pushed. BAV_STREAM_INVALID means none, and
     * isVideoStarted reports any other value as started.
     */
    private ConstVideoMeeting.StreamState mStreamState = ConstVideoMeeting.StreamState.BAV_STREAM_INVALID;

    /**
     * Guards mEzScreenRecorder and onScreenStartListener across onActivityResult,
     * stopShareScreenWithType and the posted event-17 handler. Without it, a share result could
     * start a recorder that a concurrent stop had just dropped.
     */
    private final Object applyLock = new Object();
    private final Object mExitLock = new Object();
    /**
     * Handshake flag between exitMeeting and its worker, guarded by mExitLock. It is never reset,
     * so on a second exitMeeting on the same instance the caller no longer waits.
     */
    private boolean exitThreadCreated = false;

    /**
     * Remote video sizes keyed by client id as a decimal string. The first-frame event (1003)
     * fills it, and the remote-stats event (26) reads it; share-stream stats are looked up under
     * the key "0".
     */
    private Map<String,RemoteViewData> remoteViewDataMap = new HashMap<>();
    private AudioConfiguration.ANRAlgorithm mAlgorithm = AudioConfiguration.ANRAlgorithm.ANR_ALGORITHM_HIK;
    private String mAnrModelForEZ;

    private AECParam mAecParam;
    private AGCParam mAgcParam;

    /**
     * -1 means not set. startAudio applies the play stream type and the capture source only when
     * they differ from -1, and setPlayStreamType maps -1 to sound mode 0 and anything else to 3.
     */
    private int audioPlayStreamType = -1;
    private int audioCaptureSource = -1;
    /**
     * Held in a field because JNA requires a Java reference to any registered callback, or it may
     * be garbage-collected while native code still calls it.
     */
    private PCMCallback pcmCallback;
    private EZVideoMeeting.OnPCMListener onPCMListener;
    private boolean mEnableRoomSound = true;//是否播放耳返

    static {
        // Runs once when the class is loaded, before any instance creates a native handle; the
        // returned string is discarded.
        EZVideoTalk.getSdkVersionInfo();
    }
    private EZVideoMeeting.OnDisplayListener  onDisplayListener;
    /**
     * Stays -1 until the codec-consult event (40) stores the engine's choice. While it is -1,
     * setVideoConfig, setSmallVideoConfig and setShareScreenConfig may force HEVC; after that, the
     * event's choice decides the mime type.
     */
    private int consultCodecType = -1;
    /**
     * Per-client hard-decode preference set by setHardDecodePriority. subScribe reapplies it after
     * each new subscription, and the map also lets repeated identical requests skip the native
     * call.
     */
    private HashMap<Integer, Boolean> decodeEngineMap = new HashMap<>();

    EZVideoMeetingCallBack mCallBack;
    private JNAApi.MsgCallback mBavMsgLogReport;
    private EZSpeedTestCallBack mSpeedTestCallBack;//测速回调
    private EZLogCallback mEZLogCallback;
    private EZVideoMeeting.OnCameraDataCallback mOnCameraDataCallback;
    private EZVideoMeeting.OnCameraTextureCallback mOnCameraTextureCallback;
    /**
     * Order matters: the Handler must exist before the native engine is created, because engine
     * callbacks post to it. The renderer and the default encoder configs are set up before any
     * start call can use them.
     */
    EZVideoMeetingImpl(Context context) {
        mContext = context.getApplicationContext();
        mTaskManager = new TaskManager();
        // Every runnable posted by this class runs serially on the TaskManager's looper thread, so
        // posted event handlers never overlap each other.
        mHandler = new Handler(mTaskManager.getLooper());
        // Creates the native meeting with this instance as the message callback and mLogCallback
        // for engine logs. A zero return makes enterMeeting, startSpeedTest and the other guarded
        // calls return -1.
        mNative = JNAApi.sJNAApi.ez_meeting_create(this, mLogCallback);

        mAudioConfiguration = AudioConfiguration.createDefault();

        myRenderer = MyRenderer.create(mContext);
        myRenderer.setLocalFirstFrameListener(mLocalFirstFrameListener);

        // Main-stream config: only the frame interval (2) and codecOnPreview=false are set here;
        // every other field comes from the builder's defaults.
        videoConfiguration = new VideoConfiguration.Builder()
                .setIfi(2)
                .setCodecOnPreview(false)
                .build();

        // Small-stream config at 320x240, with a bitrate range of 200*1024 = 204800 to 800*1024 =
        // 819200.
        smallVideoConfiguration = new VideoConfiguration.Builder()
                .setSize(320, 240)
                .setBps(200 * 1024, 800 * 1024)
                .setIfi(2)
                .setCodecOnPreview(false)
                .build();

        shareScreenConfig = new VideoConfiguration.Builder()
                .setIfi(2)
                .build();

        // Registers a static listener on EZMediaRecorder, shared by all instances; release sets it
        // back to null.
        EZMediaRecorder.setOnErrorListener(new EZMediaRecorder.OnCaptureAndEncodeErrorListener() {
            @Override
            public void onError(int error) {
                // 该错误不上报，直接重启视频
                if (error == 30252) {
                    // The restart is posted, so it runs on the worker thread and takes this
                    // instance's monitor there. Both calls pass false: the engine's stream state
                    // is not re-synced, needStartVideo is kept, and the recorder comes back only
                    // if video was wanted and pushing is allowed.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            stopVideo(false);
                            startVideo(false);
                        }
                    });
                } else {
                    // All other capture or encode errors go straight to onNotify on whatever
                    // thread reported them; they are not posted.
                    if (mCallBack != null) {
                        mCallBack.onNotify(error);
                    }
                }
            }
        });
    }

    /**
     * regionId selects one of the renderer's preview outputs; release clears regions 0 to 3 by
     * passing a null surface.
     */
    void setLocalView(Surface surface, int regionId, Activity activity) {
        if (myRenderer != null) {
            myRenderer.setPreviewSurface(surface, regionId, activity);
        }
    }

    public Surface getLocalView(int regionId) {
        if (myRenderer != null) {
            return myRenderer.getLocalSurface(regionId);
        }
        return null;
    }

    /**
     * Binds a remote client's stream to a Surface in native code. A null state returns -1 without
     * calling the engine; otherwise the engine's result is returned unchanged.
     */
    int setRemoteWindow(Surface surface, int clientId, ConstVideoMeeting.StreamState state) {
        if (state == null) {
            return -1;
        }
        return NativeAPI.setDisplay(mNative, surface, clientId, state.getValue());
    }

    /**
     * Asks the engine to switch which stream of a remote client is received, for example big or
     * small video. A null state returns -1.
     */
    synchronized int reSubscribeStream(int clientId, ConstVideoMeeting.StreamState state) {
        if (state == null) {
            return -1;
        }
        return JNAApi.sJNAApi.ez_meeting_setRemoteVideoStreamType(mNative, clientId, state.getValue());
    }

    void setLocalScaleType(ConstVideoMeeting.ScaleType scaleType) {
        if (myRenderer != null) {
            myRenderer.setScaleType(scaleType.getValue());
        }
    }

    /**
     * scaleType must be non-null; its value goes straight to the engine for that client.
     */
    synchronized void setScaleType(int clientId, ConstVideoMeeting.ScaleType scaleType) {
        JNAApi.sJNAApi.ez_meeting_setScaleType(mNative, clientId, scaleType.getValue());
    }

    /**
     * Without a native handle it returns -1 and does nothing else. Otherwise it prepares audio,
     * builds a new mic recorder and applies any stored AGC/AEC params. It then copies the fields
     * of param into a native struct, writes it and returns the result of ez_meeting_enter. Each
     * call replaces mAudioRecorder without releasing the previous one.
     */
    synchronized int enterMeeting(VideoMeetingParam param) {
        LogUtil.i(TAG, "enterConfluence version " + EZVideoTalk.getSdkVersionInfo());
        if (mNative == 0) {
            return -1;
        }

        EZAudioManager.getInstance().init(mContext);

        if (mAudioConfiguration != null) {
            // Audio mode follows the configuration's aec flag; setAudioConfiguration applies the
            // same rule when the config changes later.
            EZAudioManager.getInstance().setAudioMode(mAudioConfiguration.aec);
        }
        mAudioRecorder = new EZMicPhoneRecorder(mContext, new SoftAudioController(mContext, param.debugAudioFilePath, agcType));
        // AGC/AEC params stored earlier by setAGCParam or setAECParam are applied here, so they
        // survive the recorder being recreated on every enter.
        if (mAgcParam != null) {
            mAudioRecorder.setAGCParam(mAgcParam);
        }
        if (mAecParam != null) {
            mAudioRecorder.setAECParam(mAecParam);
        }
        BavClientStructureConfluenceParam.ByReference nativeParam = new BavClientStructureConfluenceParam.ByReference();
        // Narrowed to a byte; only the low 8 bits of iCltType reach the engine.
        nativeParam.m_iCltType = (byte) param.iCltType;
        // Optional strings are copied only when non-empty; otherwise the struct's array keeps the
        // value it was allocated with. A copy longer than the destination array throws
        // ArrayIndexOutOfBoundsException.
        if (!TextUtils.isEmpty(param.appId)) {
            System.arraycopy(param.appId.getBytes(), 0, nativeParam.m_szAppId, 0, param.appId.length());
        }
        if (!TextUtils.isEmpty(param.userRoomId)) {
            System.arraycopy(param.userRoomId.getBytes(), 0, nativeParam.m_szUserRoomId, 0, param.userRoomId.length());
        }
        nativeParam.m_iAuthType = param.authType;
        nativeParam.m_iRoomId = param.roomId;
        nativeParam.m_uClientId = param.clientId;
        if (!TextUtils.isEmpty(param.password)) {
            System.arraycopy(param.password.getBytes(), 0, nativeParam.m_szPassword, 0, param.password.getBytes().length);
        }
        if (!TextUtils.isEmpty(param.customerId)) {
            System.arraycopy(param.customerId.getBytes(), 0, nativeParam.m_szCustomId, 0, param.customerId.length());
        }
        // stsServer and vcServer are copied without any check, so both must be non-null (null
        // throws NullPointerException) and must fit their arrays.
        System.arraycopy(param.stsServer.getBytes(), 0, nativeParam.m_szStsAddr, 0, param.stsServer.length());
        System.arraycopy(param.vcServer.getBytes(), 0, nativeParam.m_szVcAddr, 0, param.vcServer.length());
        // Ports are cast to short: for example 40000 becomes -25536 in Java but keeps the same 16
        // bits in the struct.
        nativeParam.m_iStsPort = (short) param.stsPort;
        nativeParam.m_iVcPort = (short) param.vcPort;
        if (!TextUtils.isEmpty(param.extensions)) {
            System.arraycopy(param.extensions.getBytes(), 0, nativeParam.m_szExtensionParas, 0, param.extensions.length());
        }
        if (!TextUtils.isEmpty(param.adaptParas)) {
            System.arraycopy(param.adaptParas.getBytes(), 0, nativeParam.m_szAdaptParas, 0, param.adaptParas.length());
        }
        // The debug audio and video directories are created before their paths are handed to the
        // engine; a failed mkdirs is ignored and the path is passed anyway.
        if (!TextUtils.isEmpty(param.debugAudioFilePath)) {
            File file = new File(param.debugAudioFilePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            System.arraycopy(param.debugAudioFilePath.getBytes(), 0, nativeParam.m_szAudioFilePath, 0, param.debugAudioFilePath.getBytes().length);
        }
        if (!TextUtils.isEmpty(param.debugVideoFilePath)) {
            File file = new File(param.debugVideoFilePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            System.arraycopy(param.debugVideoFilePath.getBytes(), 0, nativeParam.m_szVideoFilePath, 0, param.debugVideoFilePath.getBytes().length);
        }
        // 0 is sent when no audio configuration exists; otherwise the configured audioType is used
        // (1 also selects 48 kHz and 64000 bps elsewhere in this class).
        nativeParam.m_audioType = mAudioConfiguration == null ? 0 : mAudioConfiguration.audioType;
        nativeParam.m_iPublicKeyVersion = param.publicKeyVersion;
        if (!TextUtils.isEmpty(param.szPublicKey)) {
            System.arraycopy(param.szPublicKey.getBytes(), 0, nativeParam.m_szPublicKey, 0, param.szPublicKey.getBytes().length);
        }
        // Advertises HEVC support only if setHEVCFirst ran before this call and its probe
        // succeeded.
        nativeParam.m_iSupportHEVC = (byte) (useHEVCFirst ? 1 : 0);
        // JNA Structure.write() copies the Java fields into native memory; without it the engine
        // would read the struct's old native contents.
        nativeParam.write();

        LogUtil.i(TAG, "enterConfluence" + nativeParam.toJson());
        return JNAApi.sJNAApi.ez_meeting_enter(mNative, nativeParam);
    }

    /**
     * Runs a network test against the STS server without entering a room; the result arrives as
     * event 28 and goes to mSpeedTestCallBack. stsServer and ticket must be non-null.
     */
    int startSpeedTest(SpeedTestParam param) {
        LogUtil.i(TAG, "startSpeedTest");
        if (mNative == 0) {
            return -1;
        }
        BavClientSpeedTestParams.ByReference aParam = new BavClientSpeedTestParams.ByReference();
        // Same short narrowing as the meeting ports: values above 32767 appear negative in Java.
        aParam.m_iStsPort = (short) param.stsPort;
        System.arraycopy(param.stsServer.getBytes(), 0, aParam.m_szStsAddr, 0, param.stsServer.length());
        System.arraycopy(param.ticket.getBytes(), 0, aParam.m_szPassword, 0, param.ticket.getBytes().length);
        aParam.m_expectedUpBandwidth = param.upBandwidth;
        aParam.m_expectedDownBandwidth = param.downBandwidth;
        aParam.m_testInterval = param.testInterval;
        aParam.m_iPublicKeyVersion = param.publicKeyVersion;
        if (!TextUtils.isEmpty(param.szPublicKey)) {
            System.arraycopy(param.szPublicKey.getBytes(), 0, aParam.m_szPublicKey, 0, param.szPublicKey.getBytes().length);
        }
        if (!TextUtils.isEmpty(param.extensions)) {
            System.arraycopy(param.extensions.getBytes(), 0, aParam.m_szExtensionParas, 0, param.extensions.length());
        }
        // Structure.write() sends the filled fields to native memory before the pointer is handed
        // over.
        aParam.write();
        LogUtil.i(TAG, "startSpeedTest" + aParam.toJson());
        return JNAApi.sJNAApi.ez_meeting_startSpeedTest(mNative, aParam);
    }

    /**
     * Returns -1 without a native handle; otherwise returns the engine's result.
     */
    int stopSpeedTest() {
        if (mNative == 0) {
            return -1;
        }
        LogUtil.i(TAG, "stopSpeedTest");
        return JNAApi.sJNAApi.ez_meeting_stopSpeedTest(mNative);
    }



    /**
     * Returns the engine's statistics string as-is; it is synchronized so it cannot overlap exit,
     * release or other engine calls.
     */
    synchronized String getStatistics() {
        return JNAApi.sJNAApi.ez_meeting_get_statistics(mNative);
    }

    /**
     * Hands the native exit to a one-off worker thread, then stops local audio and video and
     * releases the mic recorder on the caller's thread. Before returning, it waits up to 200 ms
     * for the worker to signal that it holds this instance's monitor.
     */
    void exitMeeting() {
        LogUtil.i(TAG, "exitMeeting");

        // A fresh single-thread pool with room for one task. The shutdown call after execute lets
        // its thread end once the exit task finishes.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(1));
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The worker holds this instance's monitor for the whole exit. Synchronized calls
                // such as stopVideo therefore run either before the worker starts or after
                // ez_meeting_exit returns.
                synchronized (EZVideoMeetingImpl.this) {
                    synchronized (mExitLock) {
                        // The flag is set and the waiter notified before the real exit work, so
                        // the caller is released as soon as the worker owns the monitor.
                        exitThreadCreated = true;
                        mExitLock.notify();
                    }
                    // Local screen share is stopped (type 0) and the PCM callback cleared before
                    // the engine exits.
                    stopShareScreenWithType(0);
                    JNAApi.sJNAApi.ez_meeting_setPCMCallback(mNative, null);
                    JNAApi.sJNAApi.ez_meeting_exit(mNative, 0);
                }
            }
        });
        executor.shutdown();

        // stopAudio is not synchronized and runs at once; stopVideo(true) is synchronized and may
        // block until the worker's native exit finishes.
        stopAudio();
        stopVideo(true);

        // Pairs with MediaProcessor.onEnterRoom, which onJoinSucceed calls when event 21 arrives.
        MediaProcessor.onExitRoom();
        if (mAudioRecorder != null) {
            mAudioRecorder.release();
        }
        // 等待退会线程开始执行
        synchronized (mExitLock) {
            // The wait is bounded: it returns as soon as the worker signals or after 200 ms, and
            // it skips waiting entirely if the flag is already set. An interrupt only prints the
            // stack trace and the method still returns.
            if (!exitThreadCreated) {
                try {
                    mExitLock.wait(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Asks the engine to dissolve the meeting; no local capture is stopped here.
     */
    synchronized void dissolveMeeting() {
        LogUtil.i(TAG, "dissolveMeeting");
        JNAApi.sJNAApi.ez_meeting_dissolve(mNative);
    }

    // 第二路和第一路关联 约定: 第二路启动必须用第一路
    synchronized int startVideo(boolean fromMuteVideo) {
        // With fromMuteVideo true, this records the app's request in needStartVideo. It returns
        // startVideoInner's result: 0 only when a new big recorder was started, and -1 when there
        // is no renderer, the request is missing, pushing is not yet allowed or the recorder
        // already runs.
        LogUtil.i(TAG, "startVideo " + fromMuteVideo);

        if (myRenderer == null) {
            return -1;
        }
        if (fromMuteVideo) {
            needStartVideo = true;
        }
        return startVideoInner(fromMuteVideo);
    }

    /**
     * Stops the small stream before the big one and marks no video as pushed. Only an app-driven
     * stop (true) tells the engine the stream state and forgets the request, so internal restarts
     * do not cancel the user's choice. Always returns 0.
     */
    synchronized int stopVideo(boolean fromMuteVideo) {
        LogUtil.i(TAG, "stopVideo " + fromMuteVideo);
        stopSmallVideo();

        if (mVideoRecorder != null) {
            mVideoRecorder.stop();
            mVideoRecorder = null;
        }

        mStreamState = ConstVideoMeeting.StreamState.BAV_STREAM_INVALID;

        if (fromMuteVideo) {
            JNAApi.sJNAApi.ez_meeting_sync_stream_state(mNative, mStreamState.getValue());
            needStartVideo = false;
        }
        return 0;
    }

    /**
     * Example: startVideo(true) before the engine allows pushing sets needStartVideo, syncs BIG
     * (or BOTH) to the engine and returns -1 at the mCanPushVideo check. Event 1 later sets
     * mCanPushVideo and calls this again with true; the state is synced again, the recorder is
     * built and 0 is returned.
     */
    private int startVideoInner(boolean fromMuteVideo) {
        if (!needStartVideo) {
            return -1;
        }

        // The intended stream state goes to the engine only for app-driven starts with no recorder
        // yet; BOTH is sent in dual mode and BIG otherwise.
        if (mVideoRecorder == null && fromMuteVideo) {
            ConstVideoMeeting.StreamState streamState = enableDualVideoStreamMode ?
                    ConstVideoMeeting.StreamState.BAV_SUB_STREAM_BOTH_VIDEO :
                    ConstVideoMeeting.StreamState.BAV_SUB_STREAM_BIG_VIDEO;
            JNAApi.sJNAApi.ez_meeting_sync_stream_state(mNative, streamState.getValue());
        }
        if (!mCanPushVideo) {
            return -1;
        }

        if (mVideoRecorder == null) {
            mVideoRecorder = new EZCameraRecorder(myRenderer);
            // Gives the recorder the native handle and the worker Handler so it can feed encoded
            // data to the engine.
            mVideoRecorder.setHandler(mNative, mHandler, 1);
            if (videoConfiguration != null) {
                mVideoRecorder.setVideoConfiguration(videoConfiguration);
            }
            mVideoRecorder.setCanPushData(true);
            mVideoRecorder.start();
            // Reports the main config's bps to the engine for the big stream. videoConfiguration
            // is read here without a null check, so it must be set.
            JNAApi.sJNAApi.ez_meeting_send_transport_bitrate(mNative, ConstVideoMeeting.StreamState.BAV_SUB_STREAM_BIG_VIDEO.getValue(), videoConfiguration.bps);

            // In dual mode the small recorder starts with the big one; its return value is
            // ignored, and the state becomes BOTH even if the small recorder already existed.
            if (enableDualVideoStreamMode) {
                startSmallVideo();
                mStreamState = ConstVideoMeeting.StreamState.BAV_SUB_STREAM_BOTH_VIDEO;
            } else {
                mStreamState = ConstVideoMeeting.StreamState.BAV_SUB_STREAM_BIG_VIDEO;
            }
            return 0;
        }

        // -1 means a big recorder already exists; nothing is restarted.
        return -1;
    }

    void setPreviewConfig(CameraConfiguration configuration) {
        if (configuration != null) {
            CameraHolder.instance().setConfiguration(configuration);
        }
    }

    /**
     * Probes for an H.265 encoder by creating and immediately releasing one. A null codec or an
     * IOException turns the preference off. On success, all three current configs switch to
     * "video/hevc", and enterMeeting will then advertise HEVC support.
     */
    void setHEVCFirst() {
        useHEVCFirst = true;

        try {
            MediaCodec codec = VideoMediaCodec.getVideoH265MediaCodec();
            if (codec != null) {
                codec.release();
            } else {
                useHEVCFirst = false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            useHEVCFirst = false;
        }

        if (useHEVCFirst) {
            if (videoConfiguration != null) {
                videoConfiguration.mime = "video/hevc";
            }
            if (smallVideoConfiguration != null) {
                smallVideoConfiguration.mime = "video/hevc";
            }
            if (shareScreenConfig != null) {
                shareScreenConfig.mime = "video/hevc";
            }
        }
        LogUtil.i(TAG, "setHEVCFirst support " + useHEVCFirst);
    }

    /**
     * The caller's object is stored and changed in place (codecOnPreview forced false). The
     * running recorder is restarted only when width or height changes: 1280x720 to 640x360
     * restarts it, while a change of bps alone is only stored and takes effect at the next start.
     */
    void setVideoConfig(VideoConfiguration videoConfiguration) {
        if (videoConfiguration != null) {
            // HEVC overrides the caller's mime type only before the engine has sent its codec
            // choice (event 40); after that the caller's mime is kept.
            if (useHEVCFirst && consultCodecType == -1) {
                videoConfiguration.mime = "video/hevc";
            }

            if (mVideoRecorder != null
                    && mVideoRecorder.isStarted()
                    && this.videoConfiguration != null
                    && (videoConfiguration.width != this.videoConfiguration.width
                    || videoConfiguration.height != this.videoConfiguration.height)) {
                LogUtil.i(TAG, String.format(Locale.CHINA, "resetVideoResolution old : %d * %d new : %d * %d",
                        this.videoConfiguration.width, this.videoConfiguration.height,
                        videoConfiguration.width, videoConfiguration.height));
                mVideoRecorder.stop();
                this.videoConfiguration = videoConfiguration;
                this.videoConfiguration.codecOnPreview = false;
                mVideoRecorder.setVideoConfiguration(this.videoConfiguration);
                mVideoRecorder.start();
            } else {
                this.videoConfiguration = videoConfiguration;
                this.videoConfiguration.codecOnPreview = false;
            }
        }
    }

    /**
     * Same rules as setVideoConfig, but for the small dual-stream encoder: HEVC is forced before
     * the codec consult, codecOnPreview is set false, and a running recorder restarts only on a
     * size change.
     */
    void setSmallVideoConfig(VideoConfiguration smallVideoConfiguration) {
        if (smallVideoConfiguration != null) {
            if (useHEVCFirst && consultCodecType == -1) {
                smallVideoConfiguration.mime = "video/hevc";
            }

            if (mSmallVideoRecorder != null
                    && mSmallVideoRecorder.isStarted()
                    && this.smallVideoConfiguration != null
                    && (smallVideoConfiguration.width != this.smallVideoConfiguration.width
                    || smallVideoConfiguration.height != this.smallVideoConfiguration.height)) {
                LogUtil.i(TAG, String.format(Locale.CHINA, "resetVideoResolution old : %d * %d new : %d * %d",
                        this.smallVideoConfiguration.width, this.smallVideoConfiguration.height,
                        smallVideoConfiguration.width, smallVideoConfiguration.height));
                mSmallVideoRecorder.stop();
                this.smallVideoConfiguration = smallVideoConfiguration;
                this.smallVideoConfiguration.codecOnPreview = false;
                mSmallVideoRecorder.setVideoConfiguration(this.smallVideoConfiguration);
                mSmallVideoRecorder.start();
            } else {
                this.smallVideoConfiguration = smallVideoConfiguration;
                this.smallVideoConfiguration.codecOnPreview = false;
            }
        }
    }

    /**
     * A null config keeps the current one, but the PCM callback is rebuilt in both cases, because
     * useHKAEC depends on the config.
     */
    void setAudioConfiguration(AudioConfiguration config) {
        if (config != null) {
            mAudioConfiguration = config;
            EZAudioManager.getInstance().setAudioMode(mAudioConfiguration.aec);
        }
        initAudioCallback();
    }

    /**
     * agcType 为 2 或 3 时开启播放端AGC
     * @param agcType
     */
    public void setAgcType(int agcType) {
        this.agcType = agcType;

        // Only values 2 and 3 enable play-side AGC. The native switch is sent only when a handle
        // exists, while the stored value still feeds the next enterMeeting.
        if (mNative != 0) {
            JNAApi.sJNAApi.ez_set_play_agc_enable(mNative, agcType == 2 || agcType == 3 ? 1 : 0);
        }
    }

    /**
     * Turns play-side noise reduction on or off in the engine; the call is skipped without a
     * native handle.
     */
    public void setPlayANREnable(boolean isEnable) {
        if (mNative != 0) {
            JNAApi.sJNAApi.ez_set_play_anr_enable(mNative, isEnable ? 1 : 0);
        }
    }

    /**
     * 设置采集降噪算法
     * @param algorithm
     */
    public void setCaptureANRAlgorithm(AudioConfiguration.ANRAlgorithm algorithm, String anrModelForEZ) {
        // Only stored here; startAudio passes both values to the recorder. The algorithm reported
        // to the app depends on whether the model string is empty.
        mAlgorithm = algorithm;
        mAnrModelForEZ = anrModelForEZ;
    }

    public void setAECParam(AECParam aecParam) {
        // Stored so enterMeeting can apply it to the next recorder, and applied at once if a
        // recorder already exists; setAGCParam follows the same pattern.
        mAecParam = aecParam;
        if(mAudioRecorder!=null){
            mAudioRecorder.setAECParam(aecParam);
        }
    }

    public void setAGCParam(AGCParam agcParam) {
        mAgcParam = agcParam;
        if(mAudioRecorder!=null){
            mAudioRecorder.setAGCParam(agcParam);
        }
    }

    public void setOnPCMListener(EZVideoMeeting.OnPCMListener onPCMListener) {
        // Rebuilds the PCM callback, so setting a listener routes engine audio to it, and clearing
        // it may remove the callback entirely when useHKAEC is false.
        this.onPCMListener = onPCMListener;
        initAudioCallback();
    }

    /**
     * External capture data is forwarded only after enterMeeting has created the recorder;
     * otherwise it is dropped.
     */
    void inputAudioCaptureData(byte[] pcm, int length) {
        if (mAudioRecorder != null) {
            mAudioRecorder.inputCaptureData(pcm, length);
        }
    }

    /**
     * A Java callback is installed when useHKAEC is true or a PCM listener is set; otherwise the
     * engine's callback is cleared. enableRoomSound checks pcmCallback to decide whether the
     * engine or the Java recorder plays room sound.
     */
    private void initAudioCallback() {
        boolean useHKAEC = useHKAEC();
        if (useHKAEC || onPCMListener != null) {
            pcmCallback = new PCMCallback() {
                @Override
                public void onAudioData(Pointer pointer, int length) {

                    // Copies length bytes out of the native buffer into a new Java array for each
                    // callback.
                    final byte[] bytes = new byte[length];
                    pointer.read(0, bytes, 0, length);
                    // 40字节且以"IMKH"开头的是音频格式头
                    if (length == 40 && bytes[0] == 'I' && bytes[1] == 'M' && bytes[2] == 'K' && bytes[3] == 'H') {
                        // A listener takes precedence: it gets only the format, 48000 Hz when
                        // audioType is 1 and 16000 Hz otherwise, always mono. mAudioConfiguration
                        // is read here without a null check.
                        if (onPCMListener != null) {
                            int sampleRate = mAudioConfiguration.audioType == 1 ? 48000 : 16000;
                            onPCMListener.onAudioFormat(sampleRate, 1);
                        } else if (mAudioRecorder != null) {
                            if (mAudioConfiguration != null) {
                                mAudioRecorder.setAudioConfig(mAudioConfiguration);
                            }
                            if (mEnableRoomSound) {
                                mAudioRecorder.startPlay();
                            }
                        }
                    } else {
                        // Each data frame goes to exactly one consumer: the listener if set, else
                        // the mic recorder's player input, else nowhere.
                        if (onPCMListener != null) {
                            onPCMListener.onPCMCallback(bytes, length);
                        } else if (mAudioRecorder != null) {
                            mAudioRecorder.inputAudioData(bytes, length);
                        }
                    }
                }
            };
            // Passing the same instance's handle each time replaces any earlier callback in the
            // engine.
            JNAApi.sJNAApi.ez_meeting_setPCMCallback(mNative, pcmCallback);
        } else {
            JNAApi.sJNAApi.ez_meeting_setPCMCallback(mNative, null);
            pcmCallback = null;
        }
        LogUtil.i(TAG, "initAudioCallback support HKAEC " + useHKAEC);
    }

    /**
     * 开启同时推大小两路视频流
     *
     * @param enable
     */
    synchronized void enableDualVideoStreamMode(boolean enable) {
        LogUtil.i(TAG, "enableDualVideoStreamMode " + enable);
        // A call with the current value does nothing. Without a running big recorder only the flag
        // changes, and startVideoInner uses it at the next start. The engine is told the new state
        // only when the small recorder actually started or stopped (return 0).
        if (enableDualVideoStreamMode == enable) {
            return;
        }
        enableDualVideoStreamMode = enable;
        if (mVideoRecorder == null) {
            return;
        }
        int ret = -1;
        if (enableDualVideoStreamMode) {
            ret = startSmallVideo();
        } else {
            ret = stopSmallVideo();
        }

        if (ret == 0) {
            mStreamState = enableDualVideoStreamMode ?
                    ConstVideoMeeting.StreamState.BAV_SUB_STREAM_BOTH_VIDEO :
                    ConstVideoMeeting.StreamState.BAV_SUB_STREAM_BIG_VIDEO;
            JNAApi.sJNAApi.ez_meeting_sync_stream_state(mNative, mStreamState.getValue());
        }
    }


    /**
     * The small recorder shares the renderer with the big one. It reports the small config's bps
     * for the MIN stream, returns 0 when newly started and -1 when there is no renderer or it
     * already runs.
     */
    private int startSmallVideo() {
        if (myRenderer == null) {
            return -1;
        }
        if (mSmallVideoRecorder == null) {
            mSmallVideoRecorder = new EZCameraRecorder(myRenderer, true);
            mSmallVideoRecorder.setHandler(mNative, mHandler, 11);
            if (smallVideoConfiguration != null) {
                mSmallVideoRecorder.setVideoConfiguration(smallVideoConfiguration);
            }
            mSmallVideoRecorder.setCanPushData(true);
            mSmallVideoRecorder.start();
            JNAApi.sJNAApi.ez_meeting_send_transport_bitrate(mNative, ConstVideoMeeting.StreamState.BAV_SUB_STREAM_MIN_VIDEO.getValue(), smallVideoConfiguration.bps);
            return 0;
        }
        return -1;
    }

    /**
     * Returns 0 if a small recorder was stopped and dropped, and -1 if there was none; the caller
     * syncs the stream state only on 0.
     */
    private int stopSmallVideo() {
        if (mSmallVideoRecorder != null) {
            mSmallVideoRecorder.stop();
            mSmallVideoRecorder = null;
            return 0;
        }
        return -1;
    }

    /**
     * Requires the mic recorder from enterMeeting and silently returns without one. The stored
     * audio config, the play stream type and capture source (each only if set), and the
     * noise-reduction choice are applied before start. Everything after start is done only when
     * start() returns 0.
     */
    void startAudio() {
        LogUtil.i(TAG, "startAudio");
        if (mAudioRecorder == null) {
            return;
        }

        mAudioRecorder.setHandler(mNative, mHandler, 2, true);
        if (mAudioConfiguration != null) {
            mAudioRecorder.setAudioConfig(mAudioConfiguration);
        }
        if (audioPlayStreamType != -1) {
            mAudioRecorder.setPlayStreamType(audioPlayStreamType);
        }
        if (audioCaptureSource != -1) {
            mAudioRecorder.setRecordSource(audioCaptureSource);
        }
        mAudioRecorder.setCanPushData(true);
        mAudioRecorder.setANRAlgorithm(mAlgorithm, mAnrModelForEZ);

        if (mAudioRecorder.start() == 0) {
            int type = mAudioConfiguration == null ? 0 : mAudioConfiguration.audioType;
            // Bitrate reported for the audio stream: 64000 when audioType is 1 and 32000
            // otherwise, including when there is no config.
            JNAApi.sJNAApi.ez_meeting_send_transport_bitrate(mNative, ConstVideoMeeting.StreamState.BAV_SUB_STREAM_AUDIO.getValue(),
                    type == 1 ? 64000 : 32000);

            // The engine's sound mode is set with the recorder's session id only when useHKAEC is
            // false: mode 3 if a play stream type was set, 0 otherwise.
            if (useHKAEC() == false) {
                JNAApi.sJNAApi.ez_talk_setSoundMode(mNative, audioPlayStreamType == -1 ? 0 : 3, mAudioRecorder.getSessionId());
            }
            // Tells the engine local audio is no longer muted; stopAudio sends the opposite.
            NativeAPI.syncMuteStat(mNative, false);
            if (mCallBack != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallBack != null) {
                            // An empty model string makes the app hear ANR_ALGORITHM_HIK whatever
                            // algorithm was requested; otherwise the requested one is reported.
                            mCallBack.onANRAlgorithmUsed(TextUtils.isEmpty(mAnrModelForEZ) ? AudioConfiguration.ANRAlgorithm.ANR_ALGORITHM_HIK : mAlgorithm);
                        }
                    }
                });
            }
        }
    }

    void stopAudio() {
        LogUtil.i(TAG, "stopAudio");
        // The mute state goes to the engine first, even when no recorder exists.
        NativeAPI.syncMuteStat(mNative, true);
        if (mAudioRecorder != null) {
            mAudioRecorder.stop();
        }
    }

    public void setSpeakerPhoneOn(boolean speakerOn) {
        EZAudioManager.getInstance().setSpeakerPhoneOn(speakerOn);
    }

    /**
     * Returns the engine's decode engine value for the client as-is.
     */
    public int getDecodeEngine(int clientId) {
        return JNAApi.sJNAApi.ez_meeting_get_decode_engine(mNative, clientId);
    }

    /**
     * Static: it needs no meeting handle and passes 1 or 0 to the engine depending on
     * checkEncodeCondition.
     */
    static void checkHardCondition(boolean checkEncodeCondition) {
        JNAApi.sJNAApi.ez_meeting_check_hard_condition(checkEncodeCondition ? 1 : 0);
    }

    void enableRoomSound(boolean enable) {
        // Remembered for the next PCM format header. Without a Java PCM callback the engine plays
        // room sound itself; with one, the Java recorder's player is started or stopped, and the
        // call is ignored if no recorder exists.
        mEnableRoomSound = enable;
        if (pcmCallback == null) {
            JNAApi.sJNAApi.ez_meeting_enable_room_sound(mNative, enable ? 1 : 0);
        } else {
            if (mAudioRecorder == null) {
                return;
            }
            if (enable) {
                mAudioRecorder.startPlay();
            } else {
                mAudioRecorder.stopPlay();
            }
        }
    }

    /**
     * mAudioRecorder must already exist, which means enterMeeting must have run, because it is
     * used without a check.
     */
    void muteLocal(boolean mute) {
        mAudioRecorder.mute(mute);
    }

    /**
     * True while any local stream state other than BAV_STREAM_INVALID is recorded, that is, after
     * a successful start and until stopVideo.
     */
    boolean isVideoStarted() {
        return mStreamState != ConstVideoMeeting.StreamState.BAV_STREAM_INVALID;
    }

    /**
     * Creates the parent directory of filePath and returns false if that fails. The filePath must
     * have a parent, and the big recorder must be running, because both are used without checks.
     */
    synchronized boolean startLocalVideoRecord(String filePath) {
        File outFile = new File(filePath);

        File parentFile = outFile.getParentFile();
        if (!parentFile.exists() && !parentFile.mkdirs()) {
            return false;
        }

        return mVideoRecorder.startLocalVideoRecord(filePath);
    }

    /**
     * Always returns true; mVideoRecorder must exist.
     */
    synchronized boolean stopLocalVideoRecord() {
        mVideoRecorder.stopLocalVideoRecord();
        return true;
    }

    /**
     * The directory is prepared in Java, and the recording of the remote client's stream is done
     * by the engine, whose result is returned.
     */
    synchronized boolean startRemoteVideoRecord(String filePath, int clientId) {
        File outFile = new File(filePath);
        File parent = outFile.getParentFile();
        if (!parent.exists() && !parent.mkdirs()) {
            return false;
        }

        return JNAApi.sJNAApi.ez_talk_startRecordingRemote(mNative, filePath, clientId);
    }

    synchronized boolean stopRemoteVideoRecord(int clientId) {
        return JNAApi.sJNAApi.ez_talk_stopRecordingRemote(mNative, clientId);
    }

    /**
     * Affects the next share only: onActivityResult passes it to the recorder, and a share already
     * in progress is not reconfigured. The HEVC override applies only before the codec consult.
     */
    void setShareScreenConfig(VideoConfiguration shareScreenConfig) {
        if (shareScreenConfig != null) {
            if (useHEVCFirst && consultCodecType == -1) {
                shareScreenConfig.mime = "video/hevc";
            }
            this.shareScreenConfig = shareScreenConfig;
        }
    }

    /**
     * Must come before requestShareScreenPermission, which uses mEzScreenRecorder without a check.
     * An existing recorder is kept, while the name and result listener are replaced.
     */
    void initShareScreen(String shareScreenName, EZVideoMeeting.OnScreenStartListener listener) {
        LogUtil.i(TAG, "initShareScreen");

        this.onScreenStartListener = listener;
        mShareScreenName = shareScreenName;
        if (mEzScreenRecorder == null) {
            mEzScreenRecorder = new EZScreenRecorder(mNative, mHandler);
        }
    }

    private EZVideoMeeting.OnScreenStartListener onScreenStartListener;

    /**
     * The request code is stored so onActivityResult can match the system's reply to this request.
     */
    void requestShareScreenPermission(Activity activity, int requestCode) {
        LogUtil.i(TAG, "requestShareScreenPermission");

        requestMediaProjection = requestCode;
        mEzScreenRecorder.requestPermission(activity, requestCode);
    }

    private int requestMediaProjection;

    /**
     * On a matching RESULT_OK, this creates the media projection, applies the share config, tells
     * the engine the share starts (type 1) and reports its bitrate. Capture itself starts only
     * when event 17 reports success. Any other result, including a different request code, drops
     * the recorder.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data, Service service) {
        synchronized (applyLock) {
            if (mEzScreenRecorder != null && resultCode == Activity.RESULT_OK && requestCode == requestMediaProjection) {
                LogUtil.i(TAG, "startShareScreen");

                mEzScreenRecorder.createMediaProjection(data, service);
                if (shareScreenConfig != null) {
                    // The recorder may return a different config object, which replaces the stored
                    // one, so its bps is what is reported next and what local stats use later.
                    shareScreenConfig = mEzScreenRecorder.setVideoConfiguration(shareScreenConfig);
                }
                JNAApi.sJNAApi.ez_talk_shareScreen(mNative, mShareScreenName, 1);
                JNAApi.sJNAApi.ez_meeting_send_transport_bitrate(mNative, ConstVideoMeeting.StreamState.BAV_SUB_STREAM_SHARE_VEDIO.getValue(), shareScreenConfig.bps);
            } else {
                mEzScreenRecorder = null;
            }
        }
    }

    /**
     * The listener is always cleared. Type 0 stops an existing local recorder and tells the
     * engine. Type 3 only informs the engine and keeps the recorder. Any other type does nothing
     * more.
     */
    void stopShareScreenWithType(int type) {
        LogUtil.i(TAG, "stopShareScreenWithType " + type);

        synchronized (applyLock) {
            onScreenStartListener = null;
            if (type == 0 /*Result主动停止*/) {
                if (mEzScreenRecorder != null) {
                    mEzScreenRecorder.stop();
                    JNAApi.sJNAApi.ez_talk_shareScreen(mNative, mShareScreenName, type);
                    mEzScreenRecorder = null;
                }
            } else if (type == 3 /*Error sdk失败停止*/) {
                JNAApi.sJNAApi.ez_talk_shareScreen(mNative, mShareScreenName, type);
            }
        }
    }

    void setMsgCallBack(EZVideoMeetingCallBack callBack) {
        mCallBack = callBack;
    }

    void setBavMsgLogReport(JNAApi.MsgCallback report) {
        mBavMsgLogReport = report;
    }

    void setSpeedTestCallBack(EZSpeedTestCallBack speedTestCallBack) {
        mSpeedTestCallBack = speedTestCallBack;
    }

    /**
     * Java-side logs reach the app with level 0, and native logs from mLogCallback arrive with
     * level 1.
     */
    void setLogCallback(EZLogCallback logCallback) {
        mEZLogCallback = logCallback;
        LogUtil.setLogCallback(new LogUtil.LogCallback() {
            @Override
            public void onRcvLog(String logString) {
                if (mEZLogCallback != null) {
                    mEZLogCallback.onRcvLog(0, logString);
                }
            }
        });
    }

    /**
     * Reads a NUL-terminated string from offset 0 of the buffer; nSize and pUser are not used. It
     * is kept in a field so JNA keeps the callback alive.
     */
    private JNAApi.LogCallback mLogCallback = new JNAApi.LogCallback() {
        @Override
        public void onLog(Pointer pBuffer, int nSize, long pUser) {
            String msg;
            if ((msg = pBuffer.getString(0)) != null) {
                if (mEZLogCallback != null) {
                    mEZLogCallback.onRcvLog(1, msg);
                }
            }
        }
    };

    /**
     * Called from native code. The raw message first goes to mBavMsgLogReport, then status-0
     * events are dispatched by code. Most branches read the struct on the calling thread and post
     * a runnable that uses the Java copy. Unhandled codes and errors other than 50011 fall through
     * to filteredBySDK, and the return value is always 0.
     */
    @Override
    public int onMsg(int iStatus, int iError, Pointer pStruct, int iStructSize, long pUser, int clientId) {
        if (mBavMsgLogReport != null) {
            mBavMsgLogReport.onMsg(iStatus, iError, pStruct, iStructSize, pUser, clientId);
        }

        if (iStatus == 0) {
            LogUtil.i(TAG, "meeting onMsg eventCode = " + iError);
            // Event 1 allows local video to be pushed. Under this instance's monitor on the worker
            // thread, it enables pushing and retries startVideoInner. That call returns -1 unless
            // the app had asked for video.
            if (iError == 1) {
                LogUtil.i(TAG, "开始推流");
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (EZVideoMeetingImpl.this) {
                            mCanPushVideo = true;
                            startVideoInner(true);
                        }
                    }
                });
                return 0;
            } else if (iError == 2) {

                // Engine command for local encoders: info type 0 sets the max bitrate and type 1
                // requests a key frame. Either one goes to the big, small or screen recorder
                // chosen by the stream type; other stream types are ignored.
                final BavClientSBavCmd cmd = new BavClientSBavCmd(pStruct);
                cmd.read();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.i(TAG, "meeting onMsg m_enInfoType = " + cmd.m_enInfoType + " cmd.m_eStreamType = " + cmd.m_eStreamType);
                        if (cmd.m_enInfoType == 0) {
                            if (cmd.m_eStreamType == ConstVideoMeeting.StreamState.BAV_SUB_STREAM_BIG_VIDEO.getValue()) {
                                if (mVideoRecorder != null) {
                                    mVideoRecorder.setVideoBps(cmd.m_struEncode.m_iMaxBitRate);
                                }
                            } else if (cmd.m_eStreamType == ConstVideoMeeting.StreamState.BAV_SUB_STREAM_MIN_VIDEO.getValue()) {
                                if (mSmallVideoRecorder != null) {
                                    mSmallVideoRecorder.setVideoBps(cmd.m_struEncode.m_iMaxBitRate);
                                }
                            } else if (cmd.m_eStreamType == ConstVideoMeeting.StreamState.BAV_SUB_STREAM_SHARE_VEDIO.getValue()) {
                                if (mEzScreenRecorder != null) {
                                    mEzScreenRecorder.setScreenBps(cmd.m_struEncode.m_iMaxBitRate);
                                }
                            }
                            LogUtil.i(TAG, "调整编码器参数 m_iMaxBitRate = " + cmd.m_struEncode.m_iMaxBitRate);
                        } else if (cmd.m_enInfoType == 1) {
                            LogUtil.i(TAG, "强制I帧 m_eStreamType =" + cmd.m_eStreamType);
                            if (cmd.m_eStreamType == ConstVideoMeeting.StreamState.BAV_SUB_STREAM_BIG_VIDEO.getValue()) {
                                if (mVideoRecorder != null) {
                                    mVideoRecorder.requestSyncFrame();
                                }
                            } else if (cmd.m_eStreamType == ConstVideoMeeting.StreamState.BAV_SUB_STREAM_MIN_VIDEO.getValue()) {
                                if (mSmallVideoRecorder != null) {
                                    mSmallVideoRecorder.requestSyncFrame();
                                }
                            } else if (cmd.m_eStreamType == ConstVideoMeeting.StreamState.BAV_SUB_STREAM_SHARE_VEDIO.getValue()) {
                                if (mEzScreenRecorder != null) {
                                    mEzScreenRecorder.requestSyncFrame();
                                }
                            }
                        }
                    }
                });
                return 0;
            } else if (iError == 4) {
                // A client joined; the read struct is passed on unchanged to onJoinRoom.
                final BavClientJoinInfo joinInfo = new BavClientJoinInfo(pStruct);
                joinInfo.read();
                LogUtil.i(TAG, "onMsg----有客户端加入房间" + joinInfo.toString());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallBack != null) {
                            mCallBack.onJoinRoom(joinInfo);
                        }
                    }
                });
                return 0;
            } else if (iError == 5) {
                LogUtil.i(TAG, "onMsg----有客户端退出房间");
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallBack != null) {
                            // The room id is read from the engine when the runnable runs, not when
                            // the event arrived; the client id comes from the callback argument.
                            int roomId = JNAApi.sJNAApi.ez_talk_getStatusParam(mNative).iRoomId;
                            mCallBack.onQuitRoom(roomId, clientId);
                        }
                    }
                });
                return 0;
            }  else if (iError == 17) {
                // Share type 1 is the engine's reply to a share request. Result 1 starts capture.
                // Result 0 destroys the projection and drops the recorder, but only if a result
                // listener is still set; the listener then gets the result. Type 3 asks the app to
                // stop sharing.
                BavClientScreenShare screenShare = new BavClientScreenShare(pStruct);
                screenShare.read();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (applyLock) {
                            if (screenShare.m_iType == 1 /*申请*/) {
                                if (screenShare.m_sResult == 1 /*响应成功*/ && mEzScreenRecorder != null) {
                                    mEzScreenRecorder.setCanPushData(true);
                                    mEzScreenRecorder.start();
                                }
                                if (onScreenStartListener != null) {
                                    if (screenShare.m_sResult == 0 /*失败*/ && mEzScreenRecorder != null) {
                                        mEzScreenRecorder.destroyMediaProjection();
                                        mEzScreenRecorder = null;
                                    }
                                    onScreenStartListener.onScreenShareResult(screenShare.m_sResult);
                                }
                            } else if (screenShare.m_iType == 3 /*停止*/) {
                                // 会议端请求停止
                                if (mCallBack != null) {
                                    mCallBack.onForceStopShareScreen();
                                }
                            }
                        }
                    }
                });
                return 0;
            } else if (iError == 35) {
                // Unlike most events, this one is decoded and delivered to onBavGrayParam on the
                // native calling thread, without posting. iLength bytes of the content pointer are
                // turned into a string.
                final BavClientTransparent s = new BavClientTransparent(pStruct);
                s.read();

                String jsonMessage = StringUtils.bytes2String(s.m_strContent.getByteArray(0, s.iLength));

                LogUtil.i(TAG, "onMsg----BAV_CLIENT_EVENT_ADAPTE_STRATEGY = " + jsonMessage);
                if (mCallBack != null) {
                    mCallBack.onBavGrayParam(jsonMessage);
                }
                return 0;

            } else if (iError == 40) {
                // The choice is stored at once on the calling thread, so setVideoConfig and
                // similar calls stop forcing HEVC from now on.
                final BavClientCodecConsult codecConsult = new BavClientCodecConsult(pStruct);
                codecConsult.read();
                LogUtil.i(TAG, "onMsg----BAV_CLIENT_EVENT_CODEC_CONSULT = " + codecConsult.videoType);
                consultCodecType = codecConsult.videoType;
                //设置所有编码
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Value 5 selects "video/hevc" and any other value "video/avc" for all
                        // three configs; these three configs must be non-null here.
                        videoConfiguration.mime = codecConsult.videoType == 5 ? "video/hevc" : "video/avc";

                        smallVideoConfiguration.mime = codecConsult.videoType == 5 ? "video/hevc" : "video/avc";
                        shareScreenConfig.mime = codecConsult.videoType == 5 ? "video/hevc" : "video/avc";


                        // A running camera stream is restarted to apply the new mime type; the
                        // false arguments keep the app's request and do not resync the stream
                        // state. A screen share in progress is restarted by its own recorder.
                        if (mVideoRecorder != null) {
                            stopVideo(false);
                            startVideo(false);
                        }
                        if (mEzScreenRecorder != null) {
                            mEzScreenRecorder.restart();
                        }
                    }
                });
                return 0;
            } else if (iError == 1003) {
                LogUtil.i(TAG, "onMsg----首帧显示");
                // The remote size is stored in remoteViewDataMap only when a callback is set,
                // because the put is inside that check. Stats for that client (event 26) are
                // dropped until this has happened.
                final BavClientVideoTalkVideoSize videoInfo = new BavClientVideoTalkVideoSize(pStruct);
                videoInfo.read();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallBack != null) {

                            RemoteViewData remoteViewData = new RemoteViewData();
                            remoteViewData.clientId = clientId;
                            remoteViewData.height = videoInfo.height;
                            remoteViewData.width = videoInfo.width;
                            remoteViewDataMap.put(String.valueOf(clientId),remoteViewData);

                            mCallBack.onFirstFrameDisplayed(remoteViewData.width, remoteViewData.height, clientId);
                            LogUtil.i(TAG, "首帧显示:width = " + remoteViewData.width + ",height = " + remoteViewData.height);
                        }
                    }
                });
                return 0;
            } else if (iError == 1004) {
                // iStructSize carries a duration in milliseconds rather than a struct size; it is
                // delivered on the calling thread, not posted.
                if (mCallBack != null) {
                    mCallBack.onBadNet(iStructSize, clientId);
                    LogUtil.w(TAG, "onMsg----onBadNet " + iStructSize + "ms");
                }
                return 0;
            } else if (iError == 9) {
                // Updated client info reuses the join-info struct layout.
                final BavClientJoinInfo updateInfo = new BavClientJoinInfo(pStruct);
                updateInfo.read();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallBack != null) {
                            mCallBack.onClientUpdated(updateInfo);
                        }
                    }
                });
                return 0;
            } else if (iError == 10) {
                final BavClientVolume clientVolume = new BavClientVolume(pStruct);
                clientVolume.read();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallBack != null) {
                            mCallBack.onClientVolume(clientVolume.m_uClientId, clientVolume.m_sVolume);
                        }
                    }
                });
                return 0;
            } else if (iError == 11) {
                final BavClientAudioAvailable audioAvailable = new BavClientAudioAvailable(pStruct);
                audioAvailable.read();
                LogUtil.i(TAG, "onMsg----" + String.format(Locale.CHINA, "音频状态变更[用户%d][%d]", audioAvailable.m_uClientId, audioAvailable.m_sAvailable));
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallBack != null) {
                            mCallBack.onClientAudioAvailable(audioAvailable);
                        }
                    }
                });
                return 0;
            } else if (iError == 12) {
                final BavClientVideoAvailable videoAvailable = new BavClientVideoAvailable(pStruct);
                videoAvailable.read();
                LogUtil.i(TAG, "onMsg----" + String.format(Locale.CHINA, "视频状态变更[用户%d][%d]", videoAvailable.m_uClientId, videoAvailable.m_sAvailable));

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallBack != null) {
                            mCallBack.onClientVideoAvailable(videoAvailable);
                        }
                    }
                });
                return 0;
            } else if (iError == 13) {
                final BavClientShareAvailable shareAvailable = new BavClientShareAvailable(pStruct);
                shareAvailable.read();
                LogUtil.i(TAG, "onMsg----" + String.format(Locale.CHINA, "分享状态变更[用户%d][%d]", shareAvailable.m_uClientId, shareAvailable.m_sAvailable));

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallBack != null) {
                            mCallBack.onShareStateChange(shareAvailable);
                        }
                    }
                });
                return 0;
            } else if (iError == 19) {
                // Up and down quality codes are mapped through NetQuality.make before delivery.
                final BavClientNetQuality netQuality = new BavClientNetQuality(pStruct);
                netQuality.read();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallBack != null) {
                            mCallBack.onClientNetQuality(netQuality.m_uClientId, ConstVideoMeeting.NetQuality.make(netQuality.m_sUpType), ConstVideoMeeting.NetQuality.make(netQuality.m_sDownType));
                        }
                    }
                });
                return 0;
            } else if (iError == 20) {
                final BavClientStatistics statistics = new BavClientStatistics(pStruct);
                statistics.read();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallBack != null) {
                            mCallBack.onNetStatistics(statistics);
                        }
                    }
                });
                return 0;
            } else if (iError == 21) {
                // Join success also notifies MediaProcessor synchronously; see onJoinSucceed.
                onJoinSucceed();
                return 0;
            } else if (iError == 22) {
                final BavClientMoveOut bavClientMoveOut = new BavClientMoveOut(pStruct);
                bavClientMoveOut.read();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallBack != null) {
                            mCallBack.onMoveOut(ConstVideoMeeting.MoveRoomReason.make(bavClientMoveOut.m_sReason));
                        }
                    }
                });
                return 0;
            } else if (iError == 23) {
                final BavClientVolumeList clientVolumeList = new BavClientVolumeList(pStruct);
                clientVolumeList.read();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallBack != null) {
                            mCallBack.onClientVolumeList(clientVolumeList.m_uClientId, clientVolumeList.m_sVolume, clientVolumeList.m_uClientNum, clientVolumeList.m_uTotal);
                        }
                    }
                });
                return 0;
            } else if (iError == 24) {
                // The sizes added to local stats come from the current config of the matching
                // stream, so the shared screen reports the config the screen recorder returned. An
                // unknown stream type reports 0 x 0.
                final BavClientSBavLocalVideoStats bavLocalVideoStats = new BavClientSBavLocalVideoStats(pStruct);
                bavLocalVideoStats.read();

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallBack != null) {
                            int videoWidth = 0, videoHeight = 0;
                            if (bavLocalVideoStats.streamType == ConstVideoMeeting.StreamState.BAV_SUB_STREAM_BIG_VIDEO.getValue()) {
                                videoWidth = videoConfiguration.width;
                                videoHeight = videoConfiguration.height;
                            } else if (bavLocalVideoStats.streamType == ConstVideoMeeting.StreamState.BAV_SUB_STREAM_MIN_VIDEO.getValue()) {
                                videoWidth = smallVideoConfiguration.width;
                                videoHeight = smallVideoConfiguration.height;
                            } else if (bavLocalVideoStats.streamType == ConstVideoMeeting.StreamState.BAV_SUB_STREAM_SHARE_VEDIO.getValue()) {
                                videoWidth = shareScreenConfig.width;
                                videoHeight = shareScreenConfig.height;
                            }
                            mCallBack.onLocalVideoStats(bavLocalVideoStats, videoWidth, videoHeight);
                        }
                    }
                });
                return 0;
            } else if (iError == 25) {
                final BavClientSBavLocalAudioStats bavLocalAudioStats = new BavClientSBavLocalAudioStats(pStruct);
                bavLocalAudioStats.read();

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallBack != null) {
                            mCallBack.onLocalAudioStats(bavLocalAudioStats);
                        }
                    }
                });
                return 0;
            } else if (iError == 26) {
                final BavClientSBavRemoteVideoStats bavRemoteVideoStats = new BavClientSBavRemoteVideoStats(pStruct);
                bavRemoteVideoStats.read();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallBack != null) {
                            RemoteViewData remoteViewData = null;
                            // Share-stream stats use the size stored under client id 0, and camera
                            // stats use the reporting client's id. Stats for a client with no
                            // first-frame entry are dropped.
                            if (bavRemoteVideoStats.streamType == ConstVideoMeeting.StreamState.BAV_SUB_STREAM_SHARE_VEDIO.getValue()) {
                                remoteViewData = remoteViewDataMap.get(String.valueOf(0));
                            } else {
                                remoteViewData = remoteViewDataMap.get(String.valueOf(bavRemoteVideoStats.clientId));
                            }
                            if (remoteViewData!=null) {
                                 mCallBack.onRemoteVideoStats(bavRemoteVideoStats, remoteViewData.width,  remoteViewData.height);
                            }
                        }
                    }
                });
                return 0;
            } else if (iError == 27) {
                final BavClientSBavRemoteAudioStats bavRemoteAudioStats = new BavClientSBavRemoteAudioStats(pStruct);
                bavRemoteAudioStats.read();

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallBack != null) {
                            mCallBack.onRemoteAudioStats(bavRemoteAudioStats);
                        }
                    }
                });
                return 0;
            } else if (iError == 28) {

                // Speed-test results go to mSpeedTestCallBack, not the meeting callback, so they
                // work without a meeting callback set.
                LogUtil.i(TAG, "onMsg----通话前测速结果");
                final BavClientSpeedTestResult bavClientSpeedTestResult = new BavClientSpeedTestResult(pStruct);
                bavClientSpeedTestResult.read();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mSpeedTestCallBack != null) {
                            mSpeedTestCallBack.onSpeedTestResult(bavClientSpeedTestResult);
                        }
                    }
                });
                return 0;
            }else if (iError == 29){
                LogUtil.i(TAG, "收到用户自定义数据");

                final BavClientSBavCustomMsg bavClientSBavCustomMsg = new BavClientSBavCustomMsg(pStruct);
                bavClientSBavCustomMsg.read();

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallBack != null) {
                            mCallBack.onRecvCustomMsg(bavClientSBavCustomMsg.uClientId, bavClientSBavCustomMsg.szMsg, bavClientSBavCustomMsg.uMsgSize);
                        }
                    }
                });
                return 0;
            } else if (iError == 30){
                LogUtil.i(TAG, "收到旋转角度信息");
                final BavClientRotation rotation = new BavClientRotation(pStruct);
                rotation.read();

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallBack != null) {
                            mCallBack.onRotationChanged(rotation.uClientId, rotation.uRotation);
                        }
                    }
                });
                return 0;
            } else if(iError == 31){
                final BavClientAudioAbr bavClientAudioAbr = new BavClientAudioAbr(pStruct);
                bavClientAudioAbr.read();
                LogUtil.i(TAG, "onMsg----AudioAbr uBitratePercent = " + bavClientAudioAbr.uBitratePercent);
                // Maps the engine's percentage to an audio bitrate: below 50 gives 16000, 50 to 94
                // gives 32000, 95 or more gives 64000. For example, 70 gives 32000. The value is
                // ignored if no mic recorder exists.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mAudioRecorder!=null) {
                            int bitrate;
                            if (bavClientAudioAbr.uBitratePercent < 50) {
                                bitrate = 16000;
                            } else if (bavClientAudioAbr.uBitratePercent < 95) {
                                bitrate = 32000;
                            } else {
                                bitrate = 64000;
                            }
                            LogUtil.i(TAG, "setAudioBps " + bitrate);
                            mAudioRecorder.setAudioBps(bitrate);
                        }
                    }
                });
                return 0;
            } else if(iError == 32){
                // Only logged; returning here keeps event 32 from reaching the app through
                // onNotify.
                LogUtil.i(TAG, "onMsg----BAV_CLIENT_EVENT_VIDEO_FPS = ");
                return 0;
            } else if(iError == 33){
                // The string is decoded on the calling thread and then posted to
                // onBavClientTransparent.
                BavClientTransparent s = new BavClientTransparent(pStruct);
                s.read();

                final String data = StringUtils.bytes2String(s.m_strContent.getByteArray(0, s.iLength));

                LogUtil.i(TAG, "onMsg----BAV_CLIENT_EVENT_TRANSPARENT = " + data );

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallBack!=null) {
                            mCallBack.onBavClientTransparent(data);
                        }
                    }
                });
                return 0;
            }
        } else if (iStatus == 1) {
            // Only this status-1 error is posted; sendEventCodeToApp posts again, so it reaches
            // onError after two trips through the worker queue.
            if (iError == 50011) {
                LogUtil.i(TAG, "onMsg----房间号无效");
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        sendEventCodeToApp(iStatus, iError);
                    }
                });
                return 0;
            }
        }

        // Every other event or error not handled above reaches the app as onNotify (status 0) or
        // onError (status 1) unless filteredBySDK suppresses it.
        if (!filteredBySDK(iStatus, iError)) {
            LogUtil.i(TAG, "onMsg----msg type is: " + iStatus + ", msg code is " + iError);
            sendEventCodeToApp(iStatus, iError);
        }
        return 0;
    }

    private void onJoinSucceed() {
        // Runs on the native calling thread before the app's onJoinSucceed is posted; exitMeeting
        // makes the matching onExitRoom call.
        MediaProcessor.onEnterRoom();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallBack != null) {
                    mCallBack.onJoinSucceed();
                }
            }
        });
    }

    /**
     * Returns early without a callback and checks again when the runnable runs, because the
     * callback may be cleared in between. Statuses other than 0 and 1 are dropped.
     */
    private void sendEventCodeToApp(final int iStatus, final int iError) {
        if (mCallBack == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallBack != null) {
                    if (iStatus == 0) {
                        mCallBack.onNotify(iError);
                    } else if (iStatus == 1) {
                        mCallBack.onError(iError);
                    }
                }
            }
        });
    }

    // 返回 true 的消息不上报给应用
    private boolean filteredBySDK(int iStatus, int iError) {
        // For status 0, codes 7 and 8 are suppressed. Every non-zero status suppresses 1001, 50001
        // and 60032, not only status 1.
        if (iStatus == 0) {
            if (iError == 7 || iError == 8) {
                return true;
            }
        } else {
            if (iError == 1001) {
                LogUtil.i(TAG, "流头达到");
                return true;
            } else if (iError == 50001 || iError == 60032) {
                return true;
            }
        }

        return false;
    }

    synchronized void enableAudioVolumeEvaluation(int milliseconds) {
        // The interval in milliseconds goes to the engine; the results arrive as events 10 and 23.
        JNAApi.sJNAApi.ez_meeting_enableAudioVolumeEvaluation(mNative, milliseconds);
    }

    /**
     * Owns the looper behind mHandler; release quits it as the final step.
     */
    private TaskManager mTaskManager;

    /**
     * Returns -1 without a native handle; otherwise the engine's result. bytes must be non-null
     * because its length is read.
     */
    public synchronized int sendCustomMsg(byte [] bytes) {
        if (mNative == 0) {
            return -1;
        }
        return NativeAPI.sendCustomMsg(mNative, bytes, bytes.length);
    }

    public synchronized int sendCustomMsg(String message) {
        // String.getBytes() uses the platform default charset, which is UTF-8 on Android.
        return sendCustomMsg(message.getBytes());
    }

    public int setSensorMode(int mode) {
        if (myRenderer == null) {
            return -1;
        }

        // Passes the mode to the renderer and returns its result; -1 only when the renderer is
        // gone.
        return myRenderer.setSensorMode(mode);
    }

    synchronized public int setDisplayRegion(int channelID, int regionId, int x, int y, int w, int h) {
        if (mNative == 0) {
            return -1;
        }
        // Argument order changes: the native call takes x, y, w, h before channelID and regionId.
        return JNAApi.sJNAApi.ez_talk_setDisplayRegion(mNative, x, y, w, h, channelID, regionId);
    }

    /**
     * Returns a neutral scale of 1 when there is no native handle, instead of an error code.
     */
    synchronized public float getLastScale(int uClientId,int streamType) {
        if (mNative == 0) {
            return 1;
        }
        return JNAApi.sJNAApi.ez_get_last_scale(mNative, uClientId,streamType);
    }

    synchronized public int zoomMove(int channelID, int streamType, float x, float y, int w, int h) {
        if (mNative == 0) {
            return -1;
        }
        return JNAApi.sJNAApi.ez_talk_zoom_move(mNative, channelID, streamType, x, y, w, h);
    }

    synchronized public int zoomScale(int channelID, int streamType, float x, float y, float scale, int w, int h) {
        if (mNative == 0) {
            return -1;
        }
        return JNAApi.sJNAApi.ez_talk_zoom_scale(mNative, channelID, streamType, x, y, scale, w, h);
    }


    void refreshWindow(int uClientId) {
        LogUtil.i(TAG, "refreshWindow clientId " + uClientId);

        if (mNative != 0) {
            // The refresh is skipped silently when the native handle is zero.
            JNAApi.sJNAApi.ez_talk_refreshWindow(mNative, uClientId);
        }
    }

    /**
     * Remembers the preference and skips the native call when it is unchanged. For example, true
     * stored and true requested again returns early. An unknown client counts as changed, because
     * get returns null.
     */
    void setHardDecodePriority(int clientId, boolean priority) {
        if (Boolean.valueOf(priority).equals(decodeEngineMap.get(clientId))) {
            return;
        }
        decodeEngineMap.put(clientId, priority);
        JNAApi.sJNAApi.ez_talk_setHardDecodeForPlayer(mNative, clientId, priority ? 1 : 0);
    }

    synchronized int subScribe(int clientId, ConstVideoMeeting.StreamState streamType, boolean subscribe) {
        if (streamType == null) {
            return -1;
        }
        LogUtil.i(TAG, "subScribe clientId " + clientId + " streamType " + streamType + "subscribe " + subscribe);

        // After a subscribe succeeds or fails, any stored decode preference is sent again for that
        // client; an unsubscribe does not send it.
        int ret = NativeAPI.subScribe(mNative, clientId, streamType.getValue(), subscribe ? 1 : 0);
        if (subscribe && decodeEngineMap.get(clientId) != null) {
            JNAApi.sJNAApi.ez_talk_setHardDecodeForPlayer(mNative, clientId, decodeEngineMap.get(clientId) == true ? 1 : 0);
        }
        return ret;
    }

    synchronized void subScribeAudio(int clientId, boolean subscribe) {
        LogUtil.i(TAG, "subScribeAudio clientId " + clientId + " subscribe " + subscribe);

        NativeAPI.subScribeAudio(mNative, clientId, subscribe ? 1 : 0);
    }

    /**
     * Overload that binds a surface by sub-index instead of stream state and has no null checks.
     */
    synchronized int setRemoteWindow(Surface surface, int uClientId, int iSubIndex) {
        return NativeAPI.setDisplayEx(mNative, surface, uClientId, iSubIndex);
    }

    public void setOnDisplayListener(EZVideoMeeting.OnDisplayListener displayListener) {
        this.onDisplayListener = displayListener;

        // The field-held mDisplayCallback is registered every time, even for a null listener. Its
        // onData then finds no listener and ignores the event.
        JNAApi.sJNAApi.ez_meeting_setDisplayCallback(mNative,mDisplayCallback);
    }

    private DisplayCallback mDisplayCallback = new DisplayCallback() {
        @Override
        public void onData(int iSubIndex, int iDisplayState, long pUser) {
            if (onDisplayListener != null) {
                onDisplayListener.onDisplay( iSubIndex, iDisplayState);
            }
        }
    };

   public void release() {
        // Teardown order: local preview surfaces, small then big camera recorder, mic recorder,
        // renderer, camera and audio manager singletons, global listeners, then the native handle,
        // and the worker looper last. Screen share is not stopped here.
        LogUtil.i(TAG, "release ...");
        setLocalView(null, 0, null);
        setLocalView(null, 1, null);
        setLocalView(null, 2, null);
        setLocalView(null, 3, null);
        if (mSmallVideoRecorder != null) {
            mSmallVideoRecorder.stop();
            mSmallVideoRecorder = null;
        }

        if (mVideoRecorder != null) {
            mVideoRecorder.stop();
            mVideoRecorder = null;
        }

        if (mAudioRecorder != null) {
            mAudioRecorder.stop();
            mAudioRecorder.release();
            mAudioRecorder = null;
        }

        // Destroys the renderer through a static call and drops this instance's reference, so
        // later renderer-based calls return early or fail.
        MyRenderer.destroy();
        myRenderer = null;

        CameraHolder.instance().reset();
        EZAudioManager.getInstance().uninit();
        EZMediaRecorder.setOnErrorListener(null);
        LogUtil.setLogCallback(null);

        // Taken under this instance's monitor, so a pending exit worker or another synchronized
        // engine call finishes first. mNative is then set to 0 so guarded methods return -1
        // instead of calling the destroyed handle.
        synchronized (this) {
            if (mNative != 0) {
                JNAApi.sJNAApi.ez_talk_destroy(mNative);
                mNative = 0;
            }
        }
        mTaskManager.quit();
    }

    /**
     * A global engine setting that needs no meeting handle.
     */
    public void setBavLogLevel(ConstVideoMeeting.BavLogLevel bavLogLevel) {
        JNAApi.sJNAApi.ez_set_bavLogLevel(bavLogLevel.getValue());
    }

    private MyRenderer.LocalFirstFrameListener mLocalFirstFrameListener = new MyRenderer.LocalFirstFrameListener() {

        @Override
        public void onLocalFirstFrameDisplayed(int width, int height, int regionId) {
            // Forwards the local preview's first frame to the app only when a meeting callback is
            // set; nothing is stored.
            if (mCallBack != null) {
                mCallBack.onFirstLocalViewDisplayed(width, height, regionId);
                LogUtil.i(TAG, "本地首帧显示:width = " + width + ",height = " + height + ",regionId = " + regionId);
            }

        }
    };

    public void setBeautyParam(BeautyParams beautyParams) {
        if (myRenderer != null) {
            myRenderer.setBeautyParam(beautyParams);
        }
    }

    public void setFilter(FilterType filterType, float strength) {
        if (myRenderer != null) {
            myRenderer.setFilter(filterType, strength);
        }
    }

    /**
     * Needs a renderer and does nothing after release. The wrapper reads the field on every frame,
     * and the Rect it returns comes from the app.
     */
    public void setCameraDataCallback(EZVideoMeeting.OnCameraDataCallback onCameraDataCallback) {
        mOnCameraDataCallback = onCameraDataCallback;
        if (myRenderer == null){
            return;
        }
        if (onCameraDataCallback!=null) {
            myRenderer.setCameraPreviewListener(new CameraPreviewListener() {
                @Override
                public Rect onPreviewFrame(byte[] frame) {
                    return mOnCameraDataCallback == null ? null : mOnCameraDataCallback.onPreviewData(frame);
                }
            });
        }else{
            myRenderer.setCameraPreviewListener(null);
        }
    }

    /**
     * When the callback is cleared between frames, the wrapper returns the original textureId
     * unchanged. myRenderer must be non-null, because it is used without a check.
     */
    public void setCameraTextureCallback(EZVideoMeeting.OnCameraTextureCallback textureCallback) {
        mOnCameraTextureCallback = textureCallback;
        if (textureCallback!=null) {
            myRenderer.setCameraTextureCallback(new CameraTextureListener() {
                @Override
                public int onPreviewTexture(int textureId) {
                    return mOnCameraTextureCallback != null ? mOnCameraTextureCallback.onPreviewTexture(textureId) : textureId;
                }
            });
        }else{
            myRenderer.setCameraTextureCallback(null);
        }
    }

    public void switchCamera() {
        if (myRenderer != null) {
            myRenderer.switchCamera();
        }
    }

    /**
     * True only when a config exists and either capture is not inner or AEC is off. For example,
     * captureInner true with aec true gives false, captureInner true with aec false gives true,
     * and a null config gives false.
     */
    private boolean useHKAEC() {
        return mAudioConfiguration != null && (!mAudioConfiguration.captureInner || !mAudioConfiguration.aec);
    }

    public void setCameraOpenListener(CameraListener cameraListener) {
        if (myRenderer != null) {
            myRenderer.setCameraOpenListener(cameraListener);
        }
    }

    public int setRecordSource(int source) {
        // Only stored; startAudio applies it to the recorder. Always returns 0.
        audioCaptureSource = source;
        return 0;
    }

    public int setPlayStreamType(int playStream) {
        // The sound mode is sent immediately with session id 0; startAudio sends it again with the
        // recorder's real session id when useHKAEC is false. Always returns 0.
        audioPlayStreamType = playStream;
        JNAApi.sJNAApi.ez_talk_setSoundMode(mNative, audioPlayStreamType == -1 ? 0 : 3, 0);
        return 0;
    }

    boolean isEnableDualVideoStreamMode() {
        return enableDualVideoStreamMode;
    }
}
