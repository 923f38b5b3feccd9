/*
 * Adapts the engine interface onto a single EZRtc instance that init creates, so init must run
 * before nearly every other method. Engine events come back through one callback that forwards
 * them to rtcListener when it is set and turns media statistics into detail, main and quality
 * records for dcLogManager. View methods find or create a TextureView inside a VideoCanvasView and
 * hand its Surface to EZRtc, either at once or when a SurfaceTextureListener later reports the
 * texture. Per-user maps hold stream type, render type and TextureViews.
 * currentChangedRemoteUserId and currentChangedLocalUserId track which single user holds the
 * swapped "changed" window.
 */
package com.ez.ezrtc.impl;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;

import com.ez.baselib.utils.GsonUtils;
import com.ez.baselib.utils.LogUtil;
import com.ez.basertc.OnApplyResultListener;
import com.ez.basertc.RTCCallBack;
import com.ez.basertc.RTCConstant;
import com.ez.basertc.RTCPreviewTextureCallBack;
import com.ez.basertc.RTCSpeedTestListener;
import com.ez.basertc.api.IEzrtcEngineInterface;
import com.ez.basertc.mode.EZRtcAdapterStrategy;
import com.ez.basertc.mode.EZRtcConferenceInfo;
import com.ez.basertc.mode.EZRtcSubscribePermission;
import com.ez.basertc.statistics.ReceiveAudioStatCollection;
import com.ez.basertc.statistics.ReceiveVideoStatCollection;
import com.ez.basertc.statistics.SendAudioStatCollection;
import com.ez.basertc.statistics.VideoStatCollection;
import com.ez.basertc.utils.AVFilesUtils;
import com.ez.basertc.utils.audiorouter.EZAudioRouterMenu;
import com.ez.basertc.utils.audiorouter.EZRouterEvent;
import com.ez.basertc.view.VideoCanvasView;
import com.ez.dclog.EZDcLogEventPresenter;
import com.ez.dclog.params.event.ERTCEventJoinRoom;
import com.ez.dclog.params.event.ERTCEventStartQualityCheck;
import com.ez.dclog.statistics.ERTCLocalAudioStats;
import com.ez.dclog.statistics.ERTCLocalVideoStats;
import com.ez.dclog.statistics.ERTCRemoteAudioStats;
import com.ez.dclog.statistics.ERTCRemoteVideoStats;
import com.ez.dclog.statistics.RTCRecvDetailStat;
import com.ez.dclog.statistics.RTCSendDetailStat;
import com.ez.dclog.utils.SystemUtils;
import com.ez.ezrtc.callback.EZRtcCallback;
import com.ez.ezrtc.callback.EZRtcLogCallback;
import com.ez.ezrtc.model.EZRtcParam;
import com.ez.ezrtc.utils.ERTCStreamTypeUtils;
import com.ez.ezrtc.utils.EZRtcErrorUtils;
import com.ez.ezrtc.utils.EZRtcNetworkQualityUtils;
import com.ez.ezrtc.utils.NetworkReceiver;
import com.ez.ezrtc.utils.audiorouter.EZAudioRouterUtil;
import com.ez.network.BaseException;
import com.ez.network.BaseRTC;
import com.oblatix.videotalk.EZGlobalSDK;
import com.oblatix.videotalk.jna.BavClientSBavLocalAudioStats;
import com.oblatix.videotalk.jna.BavClientSBavLocalVideoStats;
import com.oblatix.videotalk.jna.BavClientSBavRemoteAudioStats;
import com.oblatix.videotalk.jna.BavClientSBavRemoteVideoStats;
import com.oblatix.videotalk.videomeeting.ConstVideoMeeting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Also receives engine log lines as an EZRtcLogCallback, but onRecvLog discards them. rtcListener,
 * dcLogManager and userId are used here without being declared in this class.
 */
public class EZRtcImpl extends IEzrtcEngineInterface implements EZRtcLogCallback {
    private static final String TAG = "EZRTC";

    /**
     * Created only in init. destroy is the one method that null-checks it, so any other call made
     * before init throws a NullPointerException.
     */
    private EZRtc mEZRtc;
    /**
     * Registered at the end of network setup in init and unregistered in destroy. Its callback
     * translates each connectivity type into an EZRtc network-change code.
     */
    private NetworkReceiver networkReceiver;

    /**
     * Used as the ifi value for the main camera stream, the small stream and the screen-share
     * stream alike, so changing it changes all three encoders.
     */
    private final int DEFAULT_IFI = 2;  // 关键帧间隔

    /**
     * 渲染mode 设置
     */
    private final HashMap<String, Integer> renderTypeMap = new HashMap<>();
    /**
     * Maps userId to the raw stream code (0, 1 or other) given to setRemoteVideoStreamType or
     * setRemoteView. setRemoteWindow reads it to choose which stream to bind, and falls back to
     * SUB when the user has no entry.
     */
    private final HashMap<String, Integer> streamTypeMap = new HashMap<>();
    // 缓存textureView
    private final HashMap<String, TextureView> textureViewMap = new HashMap<>();
    /**
     * Maps userId to the TextureView of the swapped "changed" window. setRemoteWindowChange uses
     * it to find the VideoCanvasView whose userId and videoOpen flags it updates.
     */
    private final HashMap<String, TextureView> changedTextureViewMap = new HashMap<>();
    // touchscale 是否开启
    private boolean isShareViewScaleEnable = false;

    /**
     * The TextureView of the last share canvas given to setScreenShareWindow. The pan and zoom
     * gestures read its width and height as the window size they pass to the engine.
     */
    private TextureView shareTextureView = null;
    /**
     * The most recent local preview TextureView. resetLocalVideoViewIfInNeed uses its parent to
     * rebind the preview, and exitRoom sets it to null.
     */
    private TextureView localTextureView = null;
    /**
     * The TextureView inside the canvas given to setLocalViewChanged. setLocalWindowChanged
     * updates its parent canvas flags.
     */
    private TextureView localTextureViewChanged = null;

    /**
     * userId of the remote user whose video is bound to the changed window, or null.
     * setRemoteViewChanged and setLocalViewChanged clear each other's marker, so at most one of
     * this and currentChangedLocalUserId is set after either call.
     */
    private String currentChangedRemoteUserId;
    /**
     * Holds mEZRtc.localUserId while the local camera occupies the changed window (region 1),
     * otherwise null.
     */
    private String currentChangedLocalUserId;

    /**
     * Stays -1 until the first network report arrives. Keeping -1 lets onNetworkType tell a first
     * report, or a reconnect after loss, apart from a switch between two real types.
     */
    private int currentNetworkType = -1;

    /**
     * Non-null only when init ran with useCustomAudioRouter true. Every router method checks it
     * and does nothing, or returns false or null, without it.
     */
    private EZAudioRouterUtil audioRouterUtil = null;

    /**
     * Volatile so the double-checked locking in getMainHandler publishes a fully built Handler to
     * other threads.
     */
    private volatile Handler mainHandler = null;

    /**
     * Read only inside init, so useCustomAudioRoute must be called before init for the custom
     * router to be created.
     */
    private boolean useCustomAudioRouter = false;

    /**
     * Calls super.init first, then builds EZRtc, wires the message callback, starts network
     * monitoring and enables log printing. The custom audio router is built last, and only when
     * the flag is already set.
     */
    @Override
    public void init(RTCConstant.RTCEngineConfig config, String appId) {
        super.init(config, appId);

        mEZRtc = new EZRtc(config.context);
        mEZRtc.setLogCallback(this);
        mEZRtc.setAudioCodeType(config.audioCodeType);
        // Each handler below checks rtcListener or dcLogManager for null before use. exitRoom
        // clears the listener, so events that arrive after leaving are dropped rather than
        // crashing.
        mEZRtc.setMsgCallback(new EZRtcCallback() {
            @Override
            public void onJoinSucceed() {
                LogUtil.d(TAG, "onEnterRoom result ");
                if (dcLogManager != null) {
                    dcLogManager.startMainStat();
                    dcLogManager.startQualityStats();
                }

                if (rtcListener != null) {
                    rtcListener.onEnterRoomSuccess();
                }
                EZDcLogEventPresenter.getInstance().submitEvent(
                        mEZRtc.getContext(),
                        "join_room",
                        System.currentTimeMillis() - mEZRtc.enterRoomStartTime,
                        "0",
                        ERTCEventJoinRoom.getInstance()
                                .setRoomName(mEZRtc.roomId)
                                .setRoomID(mEZRtc.roomId)
                                .setUserType("26")
                                .setMachineModel(SystemUtils.getDevModel())
                                .setPlatform("3")
                                .setOsName(SystemUtils.getOSName())
                                .setOsVersion(SystemUtils.getOSversion())
                                .setClientVersion(BaseRTC.getInstance().getVersion())
                                .setSerialNumbers(BaseRTC.getInstance().getHardwareCode(mEZRtc.getContext()))
                );
            }

            @Override
            public void onMoveOut(ConstVideoMeeting.MoveRoomReason reason) {
                LogUtil.i(TAG, "onExitRoom reason " + reason);
                if (dcLogManager != null) {
                    dcLogManager.stopMainStat();
                    dcLogManager.stopQualityStats();
                    dcLogManager.stopUpLoad();
                }
                if (rtcListener != null) {
                    if (reason.getValue() == 1) {
                        rtcListener.onExitRoom(1);
                    } else if (reason.getValue() == 2) {
                        rtcListener.onExitRoom(2);
                    }
                }
            }

            @Override
            public void onUserJoinRoom(String userId) {
                LogUtil.i(TAG, "onUserJoinRoom " + userId);
                if (rtcListener != null) {
                    rtcListener.onRemoteUserEnterRoom(userId);
                }
            }

            @Override
            public void onUserQuitRoom(String userId) {
                LogUtil.i(TAG, "onRemoteUserLeaveRoom " + userId);
                if (TextUtils.equals(currentChangedRemoteUserId, userId)) {
                    currentChangedRemoteUserId = null;
                }
                if (rtcListener != null) {
                    rtcListener.onRemoteUserLeaveRoom(userId, 0);
                }
            }

            @Override
            public void onFirstFrameDisplayed(int width, int height, String userId) {
                LogUtil.i(TAG, "onFirstFrameDisplayed " + userId);
                if (rtcListener != null) {
                    if (!TextUtils.isEmpty(userId)) {
                        rtcListener.onFirstRemoteVideoFrame(userId, width, height);
                    } else {
                        rtcListener.onFirstLocalVideoFrame(width, height);
                    }
                }
            }

            @Override
            public void onShareFirstFrameDisplayed(int width, int height) {
                // A new share stream starts from the default zoom on the share window, which uses
                // indexes 0, 0 as the pinch and pan handlers do.
                mEZRtc.resetZoomScale(0, 0);
            }

            @Override
            public void onUserVolumeList(ArrayList<RTCConstant.AudioVolumeInfo> audioVolumeInfoList, int totalVolume) {
                if (rtcListener != null) {
                    rtcListener.onVolumeEvaluation(audioVolumeInfoList, totalVolume);
                }
            }

            @Override
            public void onUserVolume(String userId, int volume) {

            }

            @Override
            public void onClientVideoAvailable(String userId, int state) {
                LogUtil.i(TAG, "onUserVideoAvailable " + userId + " state " + state);
                int reason;
                switch (state) {
                    case 0:
                        reason = -1;
                        break;
                    case 5:
                        reason = 1;
                        break;
                    default:
                        reason = 0;
                        break;
                }
                if (rtcListener != null) {
                    rtcListener.onUserVideoAvailable(userId, state == 0 ? false : true, reason);
                }
            }

            @Override
            public void onClientAudioAvailable(String userId, boolean available, int state) {
                LogUtil.i(TAG, "onUserAudioAvailable " + userId + " available " + available);
                if (rtcListener != null) {
                    rtcListener.onUserAudioAvailable(userId, available);
                }
            }

            @Override
            public void onShareStateChanged(String userId, boolean state) {
                if (rtcListener != null) {
                    rtcListener.onShareStateChanged(userId, state);
                }
            }

            @Override
            public void onClientNetQuality(String userId, ConstVideoMeeting.NetQuality upNetQuality, ConstVideoMeeting.NetQuality downNetQuality) {
                // Reports with an empty userId are dropped. Up and down qualities are converted
                // separately by EZRtcNetworkQualityUtils.
                if (rtcListener == null || userId.isEmpty()) {
                    return;
                }
                rtcListener.onNetworkQuality(userId, EZRtcNetworkQualityUtils.getQuality(upNetQuality), EZRtcNetworkQualityUtils.getQuality(downNetQuality));
            }

            @Override
            public void onError(int errorCode) {
                LogUtil.e(TAG, "onError " + errorCode);

                // Engine codes are translated first. A code that translates to 0 is logged but
                // never reaches the listener.
                int error = EZRtcErrorUtils.getError(errorCode);
                if (rtcListener != null && error != 0) {
                    rtcListener.onError(error);
                }
            }

            @Override
            public void onRecvCustomMsg(String model, byte[] msg, int lenBytes) {
                if (rtcListener != null) {
                    rtcListener.onRecvCustomMsg(model, msg, lenBytes);
                }
            }

            @Override
            public void onBavClientReconnect(Object object) {
                // The engine's reconnect payload is submitted as-is as a reconnect_sts event, with
                // duration 0 and a null result.
                EZDcLogEventPresenter.getInstance().submitEvent(mEZRtc.getContext(), "reconnect_sts", 0L, null, object);
            }

            @Override
            public void onLocalVideoStats(BavClientSBavLocalVideoStats stats, int width, int height) {
                if (dcLogManager == null) {
                    return;
                }

                RTCSendDetailStat rtcSendDetailStat = new RTCSendDetailStat();
                rtcSendDetailStat.mediaType = 1;
                rtcSendDetailStat.appCpu = 0;
                rtcSendDetailStat.systemCpu = 0;

                VideoStatCollection videoStatCollection = new VideoStatCollection();
                VideoStatCollection.VideoStat videoStat = new VideoStatCollection.VideoStat();
                videoStat.width = width;
                videoStat.height = height;
                videoStat.bitRate = stats.sentBitrate;
                videoStat.frameRate = stats.sentFrameRate;
                videoStat.streamType = ERTCStreamTypeUtils.getStreamType(stats.streamType);

                videoStatCollection.videoList.add(videoStat);
                videoStatCollection.packetLossRate = stats.packetLossRate;

                rtcSendDetailStat.rtcStats = GsonUtils.toJson(videoStatCollection);
                // The two flags follow one pattern across the four stats handlers: the first is
                // true for local (sent) stats, the second true for audio.
                dcLogManager.onDetailStatistics(rtcSendDetailStat, true, false, userId);

                //主统计
                dcLogManager.setMainStatAccuVideoByte(videoStat.bitRate);

                //质量监测，上报信息
                ERTCLocalVideoStats ertcLocalVideoStats = new ERTCLocalVideoStats();
                ertcLocalVideoStats.packetLossRate = stats.packetLossRate;

                ERTCLocalVideoStats.VideoStat vStat = new ERTCLocalVideoStats.VideoStat();
                vStat.sentBitrate = stats.sentBitrate;
                vStat.sentFrameRate = stats.sentFrameRate;
                vStat.streamType = ERTCStreamTypeUtils.getStreamType(stats.streamType);
                vStat.width = width;
                vStat.height = height;
                vStat.packetCount = stats.packetCount;
                vStat.compensateLossRate = stats.compensateLossRate;

                ertcLocalVideoStats.videoList.add(vStat);

                // Each sample replaces the quality slot for its stream type (big, small or share).
                // A stream type that matches none of the three is not stored.
                if (vStat.streamType == EZRtcParam.LogStreamType.BIG.value) {
                    dcLogManager.ertcLocalVideoStatsBig = ertcLocalVideoStats;
                } else if (vStat.streamType == EZRtcParam.LogStreamType.MIN.value) {
                    dcLogManager.ertcLocalVideoStatsSmall = ertcLocalVideoStats;
                } else if (vStat.streamType == EZRtcParam.LogStreamType.SHARE.value) {
                    dcLogManager.ertcLocalVideoStatsShare = ertcLocalVideoStats;
                }
            }

            @Override
            public void onLocalAudioStats(BavClientSBavLocalAudioStats stats) {
                // Samples whose sent bitrate is 0 or negative are skipped entirely, so they add no
                // detail, main or quality record.
                if (dcLogManager == null || stats.sentBitrate <= 0) {
                    return;
                }
                RTCSendDetailStat rtcSendDetailStat = new RTCSendDetailStat();
                rtcSendDetailStat.mediaType = 2;
                rtcSendDetailStat.appCpu = 0;
                rtcSendDetailStat.systemCpu = 0;

                SendAudioStatCollection audioStatCollection = new SendAudioStatCollection();
                audioStatCollection.packetLossRate = stats.packetLossRate;
                audioStatCollection.audio = new SendAudioStatCollection.SendAudioStat();
                audioStatCollection.audio.bitRate = stats.sentBitrate;

                rtcSendDetailStat.rtcStats = GsonUtils.toJson(audioStatCollection);
                dcLogManager.onDetailStatistics(rtcSendDetailStat, true, true, userId);

                //主统计
                dcLogManager.setMainStatAccuAudioByte(audioStatCollection.audio.bitRate);

                //质量监测，上报信息
                ERTCLocalAudioStats ertcLocalAudioStats = new ERTCLocalAudioStats();
                ertcLocalAudioStats.sentBitrate = stats.sentBitrate;
                ertcLocalAudioStats.packetLossRate = stats.packetLossRate;
                ertcLocalAudioStats.packetCount = stats.packetCount;
                // Only the latest local audio sample is kept; each call overwrites the previous
                // one.
                dcLogManager.ertcLocalAudioStats = ertcLocalAudioStats;
            }

            @Override
            public void onRemoteVideoStats(String userId, BavClientSBavRemoteVideoStats stats, int width, int height) {
                if (dcLogManager == null) {
                    return;
                }

                RTCRecvDetailStat rtcRecvDetailStat = new RTCRecvDetailStat();
                rtcRecvDetailStat.mediaType = 1;
                rtcRecvDetailStat.remoteUserId = userId;

                ReceiveVideoStatCollection videoStatCollection = new ReceiveVideoStatCollection();
                ReceiveVideoStatCollection.VideoStat videoStat = new ReceiveVideoStatCollection.VideoStat();
                videoStat.width = width;
                videoStat.height = height;
                videoStat.bitRate = stats.receivedBitrate;
                videoStat.frameRate = stats.receivedFrameRate;
                videoStat.streamType = ERTCStreamTypeUtils.getStreamType(stats.streamType);
                videoStat.packetLossRate = stats.packetLossRate;
                videoStat.frozenRate = stats.frozenRate;
                videoStat.frozenTime = stats.totalFrozenTime;
                videoStatCollection.video = videoStat;

                rtcRecvDetailStat.rtcStats = GsonUtils.toJson(videoStatCollection);
                dcLogManager.onDetailStatistics(rtcRecvDetailStat, false, false, userId);

                //主统计
                dcLogManager.setMainStatAccuRemoteVideoTime(videoStat.width, videoStat.height, 1);
                // The size is recorded first, and then remote video time is accumulated against
                // it.
                dcLogManager.accuRemoteVideoTime();

                //质量监测，上报信息
                ERTCRemoteVideoStats ertcRemoteVideoStats = new ERTCRemoteVideoStats();
                ertcRemoteVideoStats.userId = userId;
                ertcRemoteVideoStats.receivedBitrate = stats.receivedBitrate;
                ertcRemoteVideoStats.receivedFrameRate = stats.receivedFrameRate;
                ertcRemoteVideoStats.packetLossRate = stats.packetLossRate;
                ertcRemoteVideoStats.totalFrozenTime = stats.totalFrozenTime;
                ertcRemoteVideoStats.frozenRate = stats.frozenRate;
                ertcRemoteVideoStats.streamType = ERTCStreamTypeUtils.getStreamType(stats.streamType);
                ertcRemoteVideoStats.width = width;
                ertcRemoteVideoStats.height = height;
                ertcRemoteVideoStats.packetCount = stats.packetCount;
                ertcRemoteVideoStats.uncompensateLoss = stats.uncompensateLoss;

                // The map keeps one record per remote user, so a user's newer sample replaces the
                // older one.
                dcLogManager.ertcRemoteVideoStats.put(userId, ertcRemoteVideoStats);
            }

            @Override
            public void onRemoteAudioStats(String userId, BavClientSBavRemoteAudioStats stats) {
                if (dcLogManager == null) {
                    return;
                }

                RTCRecvDetailStat rtcRecvDetailStat = new RTCRecvDetailStat();
                rtcRecvDetailStat.mediaType = 2;
                rtcRecvDetailStat.remoteUserId = userId;

                ReceiveAudioStatCollection audioStatCollection = new ReceiveAudioStatCollection();
                audioStatCollection.audio = new ReceiveAudioStatCollection.ReceiveAudioStat();
                audioStatCollection.audio.bitRate = stats.receivedBitrate;
                audioStatCollection.audio.packetLossRate = stats.packetLossRate;
                audioStatCollection.audio.frozenRate = stats.frozenRate;
                audioStatCollection.audio.frozenTime = stats.totalFrozenTime;

                rtcRecvDetailStat.rtcStats = GsonUtils.toJson(audioStatCollection);
                dcLogManager.onDetailStatistics(rtcRecvDetailStat, false, true, userId);

                //质量监测，上报信息
                ERTCRemoteAudioStats ertcRemoteAudioStats = new ERTCRemoteAudioStats();
                ertcRemoteAudioStats.userId = userId;
                ertcRemoteAudioStats.receivedBitrate = stats.receivedBitrate;
                ertcRemoteAudioStats.packetLossRate = stats.packetLossRate;
                ertcRemoteAudioStats.totalFrozenTime = stats.totalFrozenTime;
                ertcRemoteAudioStats.frozenRate = stats.frozenRate;
                ertcRemoteAudioStats.packetCount = stats.packetCount;
                ertcRemoteAudioStats.plcPacketCount = stats.plcPacketCount;
                ertcRemoteAudioStats.uncompensateLoss = stats.uncompensateLoss;
                ertcRemoteAudioStats.totalTime = stats.totalTime;

                dcLogManager.ertcRemoteAudioStats.put(userId, ertcRemoteAudioStats);
            }

            @Override
            public void onDisplayLoadingState(String userId, long lag) {
                if (rtcListener != null) {
                    rtcListener.onDisplayLoadingState(userId, lag);
                }
            }

            @Override
            public void onBavRemoteReconnect(Object stats) {

            }

            @Override
            public void onForceStopShareScreen() {
                if (rtcListener != null) {
                    rtcListener.onForceStopShareScreen();
                }
            }

            @Override
            public void onUserSubscribePermission(List<EZRtcSubscribePermission> streamingList) {
                if (streamingList != null) {
                    for (EZRtcSubscribePermission subscribePermission : streamingList) {
                        if (TextUtils.equals(currentChangedRemoteUserId, subscribePermission.getUserId())) {
                            if (subscribePermission.getVideoStream() == 1) {
                                currentChangedRemoteUserId = null;
                            }
                        }
                    }
                }

                if (rtcListener != null) {
                    rtcListener.onUserSubscribePermission(streamingList);
                }
            }

            @Override
            public void onSubscribeResult(String userId, int streamType, int reason) {
                if (rtcListener != null) {
                    rtcListener.onSubscribeResult(userId, streamType, reason);
                }
            }

            @Override
            public void onPCMData(byte[] data, int length, int sampleRate, int channels) {
                if (rtcListener != null) {
                    rtcListener.onPCMData(data, length, sampleRate, channels);
                }
            }
        });

        networkReceiver = new NetworkReceiver(config.context);
        networkReceiver.setNetworkListener(new NetworkReceiver.NetworkListener() {
            @Override
            public void onNetworkType(int type) {
                // Type -1 sends change code 1. A switch between two known, different types sends
                // 3. A first report or a repeat of the same type sends 2. For example, starting
                // from -1 the sequence A, B, -1, A sends 2, 3, 1, 2.
                if (type == -1) {
                    mEZRtc.setNetworkChange(1);
                } else if ((currentNetworkType > -1) && (currentNetworkType != type)) {
                    mEZRtc.setNetworkChange(3);
                } else {
                    mEZRtc.setNetworkChange(2);
                }
                // The new type is stored even when it is -1, so the next real type after a loss
                // counts as a first report (2) rather than a switch (3).
                currentNetworkType = type;
            }
        });
        networkReceiver.registerReceiver();

        // Engine log printing is turned on for every instance; it does not depend on config.
        EZRtc.setLogPrintEnable(true);

        if (useCustomAudioRouter) {
            initAudioRecorder(config.context);
        }
    }

    /**
     * Calls EZGlobalSDK.enableAudioRoute(false) before building the router utility. Device events
     * are then turned into route changes after 300 ms. When both a headset and a Bluetooth device
     * are present, the headset wins; the noisy and Bluetooth-error events do nothing.
     */
    private void initAudioRecorder(Context context) {
        EZGlobalSDK.enableAudioRoute(false);
        audioRouterUtil = new EZAudioRouterUtil();
        audioRouterUtil.init(context);
        audioRouterUtil.registerRouterEvent(new EZRouterEvent() {
            @Override
            public void onBluetoothDevice() {
                switchAudioRouterDelay(EZAudioRouterMenu.BLUETOOTH, 300);
            }

            @Override
            public void onHeadSetPlug() {
                switchAudioRouterDelay(EZAudioRouterMenu.HEADSET, 300);
            }

            @Override
            public void onBothHeadSetAndBluetooth() {
                switchAudioRouterDelay(EZAudioRouterMenu.HEADSET, 300);
            }

            @Override
            public void onAudioBecomingNoisy() {

            }

            @Override
            public void onDevicesNone() {
                switchAudioRouterDelay(EZAudioRouterMenu.SPEAKER, 300);
            }

            @Override
            public void onBluetoothChangeError() {

            }
        });
    }

    /**
     * Posts the switch on a Handler for the current thread's looper. Enum values other than the
     * three handled cases do nothing, and nothing runs if the router is null when the delay ends.
     */
    private void switchAudioRouterDelay(EZAudioRouterMenu router, long delay) {
        getAudioRouterHandler().postDelayed(() -> {
            if (audioRouterUtil != null) {
                switch (router) {
                    case HEADSET:
                        audioRouterUtil.changeToHeadset();
                        break;
                    case BLUETOOTH:
                        audioRouterUtil.changeToBluetooth();
                        break;
                    case SPEAKER:
                        audioRouterUtil.changeToSpeaker();
                        break;
                }
            }
        }, delay);
    }

    /**
     * Builds a new Handler on each call. It uses the calling thread's looper when there is one and
     * falls back to the main looper, because a Handler needs a non-null looper.
     */
    private Handler getAudioRouterHandler() {
        Looper looper = Looper.myLooper();
        if (looper == null) {
            looper = Looper.getMainLooper();
        }
        return new Handler(looper);
    }

    @Override
    public void setERTCDebugVideoLog(boolean bStart) {
        String avFilePath = bStart ? AVFilesUtils.getAVVideoFilePath(mEZRtc.getContext()) : null;
        mEZRtc.setDebugVideoFilePath(avFilePath);
    }

    @Override
    public void setERTCDebugAudioLog(boolean bStart) {
        String avFilePath = bStart ? AVFilesUtils.getAVAudioFilePath(mEZRtc.getContext()) : null;
        mEZRtc.setDebugAudioFilePath(avFilePath);
    }

    @Override
    public EZRtcAdapterStrategy getAdapterStrategy() {
        return mEZRtc.adapterStrategy;
    }

    @Override
    public void getERtcInfo(String appId, String roomId, String userId, RTCCallBack<EZRtcConferenceInfo> callBack) {
        getERtcInfo(appId, roomId, userId, null, callBack);
    }

    @Override
    public void getERtcInfo(String appId, String roomId, String userId, String bizType, RTCCallBack<EZRtcConferenceInfo> callBack) {
        // On a BaseException callBack hears null, so the caller does not wait for an answer.
        try {
            mEZRtc.queryConferenceInfo(appId, roomId, userId, bizType, callBack);
        } catch (BaseException e) {
            e.printStackTrace();
            if (callBack != null) {
                callBack.invoke(null);
            }
        }
    }

    @Override
    public void destroy() {
        if (mEZRtc != null) {
            mEZRtc.setLogCallback(null);
            mEZRtc.release();
        }
        if (networkReceiver != null) {
            networkReceiver.unregisterReceiver();
        }
    }

    @Override
    public void setVideoEncoderParam(RTCConstant.ERTCVideoEncParam videoEncParam, boolean isExChangeWH) {
        LogUtil.i(TAG, "setVideoEncoderParam width: " + videoEncParam.videoResolution.getWidth() + " height:" + videoEncParam.videoResolution.getHeight());

        EZRtcParam.CameraParam param = EZRtcParam.CameraParam.createDefault();
        param.fps = videoEncParam.videoFps;

        mEZRtc.setCameraParameters(param);

        EZRtcParam.EncodeParam encodeParam = EZRtcParam.EncodeParam.createDefault();
        if (isExChangeWH) {
            encodeParam.width = videoEncParam.videoResolution.getHeight();
            encodeParam.height = videoEncParam.videoResolution.getWidth();
        } else {
            encodeParam.width = videoEncParam.videoResolution.getWidth();
            encodeParam.height = videoEncParam.videoResolution.getHeight();
        }
        // A bitrate of 0 or below means the resolution's recommended bitrate is used instead of
        // the given value.
        if (videoEncParam.videoBitrate <= 0) {
            encodeParam.bitrate = videoEncParam.videoResolution.getRecommendBitrate();
        } else {
            encodeParam.bitrate = videoEncParam.videoBitrate;
        }
        encodeParam.fps = videoEncParam.videoFps;
        encodeParam.ifi = DEFAULT_IFI;
        mEZRtc.setVideoEncodeParam(encodeParam);
    }

    @Override
    public void setScreenShareWindow(VideoCanvasView videoView) {
        if (videoView != null) {
            LogUtil.i(TAG, "isShareViewScaleEnable:" + isShareViewScaleEnable + " shareView width: " + videoView.getWidth() + " localView height:" + videoView.getHeight() + " RenderType:" + videoView.getRenderType());
            if (videoView.getChildCount() > 0 && videoView.getChildAt(0) instanceof TextureView) {
                shareTextureView = (TextureView) videoView.getChildAt(0);
            } else {
                shareTextureView = null;
            }
            if (shareTextureView == null) {
                shareTextureView = new TextureView(videoView.getContext());
                videoView.removeAllViews();
                videoView.addView(shareTextureView, -1, -1);
                LogUtil.i(TAG, "setScreenShareWindow new");
            } else if (shareTextureView.isAvailable()) {
                Surface shareSurface = new Surface(shareTextureView.getSurfaceTexture());
                setScreenShareWindow(shareSurface, videoView.getRenderType());
                LogUtil.i(TAG, "setScreenShareWindow isAvailable code:" + shareTextureView.hashCode());

                if (isShareViewScaleEnable) {
                    // Zoom is reset only when scaling is enabled, and the window is redrawn only
                    // when the reset returns 0.
                    if (mEZRtc.resetZoomScale(0, 0) == 0) {
                        mEZRtc.refreshWindow(0);
                    }
                }

            } else {
                LogUtil.i(TAG, "setScreenShareWindow !!! isAvailable :" + shareTextureView.hashCode());
            }
            shareTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    LogUtil.i(TAG, "sharePlayTouchScale setScreenShareWindow onSurfaceTextureAvailable width: " + width + " height:" + height);
                    if (isShareViewScaleEnable) {
                        if (mEZRtc.resetZoomScale(0, 0) == 0) {
                            mEZRtc.refreshWindow(0);
                        }
                    }
                    setScreenShareWindow(new Surface(surface), videoView.getRenderType());
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                    LogUtil.i(TAG, "setScreenShareWindow onSurfaceTextureSizeChanged width: " + width + " height:" + height);
                    // While the share stream is subscribed, a resize forces FIT scaling and
                    // redraws window 0 twice without rebinding. Otherwise the surface is bound
                    // again and the zoom reset.
                    if (mEZRtc.screenShareSubscribed) {
                        mEZRtc.setShareScaleType(ConstVideoMeeting.ScaleType.PLAYM4_ENUM_SCALE_FIT.getValue());
                        mEZRtc.refreshWindow(0);
                        mEZRtc.refreshWindow(0);
                    } else {
                        setScreenShareWindow(new Surface(surface), videoView.getRenderType());
                        if (isShareViewScaleEnable) {
                            if (mEZRtc.resetZoomScale(0, 0) == 0) {
                                mEZRtc.refreshWindow(0);
                            }
                        }
                    }
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    LogUtil.i(TAG, "setScreenShareWindow onSurfaceTextureDestroyed");
                    setScreenShareWindow(null, videoView.getRenderType());
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {

                }
            });
            // Touch handling is attached only if scaling was enabled when this method ran. The
            // handlers also check the flag on each gesture, so turning it off later stops pan and
            // zoom.
            if (isShareViewScaleEnable) {
                videoView.setClickable(true);
                videoView.setOnTouchListener(new PlayTouchListener(shareTextureView.getContext()) {
                    // The engine's zoom factor captured when a pinch starts. Gesture scales are
                    // relative to this value.
                    private float baseScale = 1;

                    @Override
                    boolean onDrag(float dx, float dy, float x, float y) {
                        // Panning is applied only while zoomed, that is while the last scale is
                        // not 1. Returning false at scale 1 leaves the drag unhandled here.
                        if (isShareViewScaleEnable && mEZRtc.getLastScale(0, 0) != 1) {
                            int result = mEZRtc.zoomMove(0, 0, dx, dy, shareTextureView.getWidth(), shareTextureView.getHeight());
                            if (result == 0) {
                                mEZRtc.refreshWindow(0);
                            }
                            return true;
                        }
                        return false;
                    }

                    @Override
                    void onUp(float x, float y) {

                    }

                    @Override
                    void onDown(float x, float y) {

                    }

                    @Override
                    void onStartDrag(float x, float y) {

                    }

                    @Override
                    void onStartScale() {
                        // 在缩放开始时记录当前的缩放比例
                        baseScale = mEZRtc.getLastScale(0, 0);
                        LogUtil.d(TAG, "sharePlayTouchScale onStartScale baseScale" + baseScale);
                    }

                    @Override
                    boolean onScale(float scale, float pivotX, float pivotY) {
                        if (isShareViewScaleEnable) {
                            // Gesture scale is relative to the start of the pinch, so it is
                            // multiplied by baseScale and floored at 1. With baseScale 2, a
                            // gesture of 1.5 asks for 3 and a gesture of 0.4 gives 0.8, which is
                            // clamped to 1.
                            scale = Math.max(1, scale * baseScale);
                            int result = mEZRtc.zoomScale(0, 0, scale, pivotX, pivotY, shareTextureView.getWidth(), shareTextureView.getHeight());
                            if (result == 0) {
                                mEZRtc.refreshWindow(0);
                            }
                            return true;
                        }
                        return false;
                    }
                });
            }
            LogUtil.i(TAG, "setScreenShareWindow RenderType：" + videoView.getRenderType());
        } else {
            // A null canvas unbinds the share surface, and the old TextureView stops calling back
            // into this class.
            setScreenShareWindow(null, 0);
            if (shareTextureView != null)
                shareTextureView.setSurfaceTextureListener(null);
        }
    }

    /**
     * Binds or unbinds the engine's share surface and marks the parent canvas with userId "0". The
     * scale type is applied only when a surface is present.
     */
    private void setScreenShareWindow(Surface shareSurface, int renderType){
        mEZRtc.setScreenShareWindow(shareSurface);
        refreshCanvasViewStatus(shareTextureView, shareSurface, "0");
        if (shareSurface != null) {
            mEZRtc.setShareScaleType(renderType);
        }
    }

    @Override
    public void setScreenShareEncoderParam(RTCConstant.ERTCVideoEncParam videoEncParam) {
        // Unlike the camera encoders, width and height are never swapped, and the bitrate is
        // passed as given even when it is 0 or below.
        EZRtcParam.ScreenEncodeParam screenEncodeParam = new EZRtcParam.ScreenEncodeParam();
        screenEncodeParam.bitrate = videoEncParam.videoBitrate;
        screenEncodeParam.fps = videoEncParam.videoFps;
        screenEncodeParam.ifi = DEFAULT_IFI;
        screenEncodeParam.width = videoEncParam.videoResolution.getWidth();
        screenEncodeParam.height = videoEncParam.videoResolution.getHeight();
        mEZRtc.setScreenShareEncodeParam(screenEncodeParam);
    }

    @Override
    public void initShareScreen(String shareName, OnApplyResultListener onApplyResultListener) {
        // The lambda dereferences onApplyResultListener when the result arrives, so a non-null
        // listener is required.
        mEZRtc.initShareScreen(shareName, result -> onApplyResultListener.onResult(result));
    }

    @Override
    public void requestShareScreenPermission(Activity context, int requestCode) {
        mEZRtc.requestShareScreenPermission(context, requestCode);
    }

    @Override
    public void onScreenShareActivityResult(int requestCode, int resultCode, Intent data, Service screenShareService) {
        mEZRtc.onScreenShareActivityResult(requestCode, resultCode, data, screenShareService);
    }

    @Override
    public void stopScreenShare() {
        mEZRtc.stopScreenShare();
    }

    @Override
    public void enterRoom(RTCConstant.EnterParam enterParam, RTCConstant.Scene scene) {
        super.enterRoom(enterParam, scene);

        // Taken before the join so a failure event can report how long the attempt took. The
        // success path uses EZRtc's own start time instead.
        long enterTime = System.currentTimeMillis();

        try {
            // The app id is replaced only when a non-empty one is supplied; otherwise BaseRTC
            // keeps its current value.
            if (enterParam.appId != null && !enterParam.appId.isEmpty()) {
                BaseRTC.getInstance().setAppId(enterParam.appId);
            }
            mEZRtc.enterRoom(enterParam.roomId, enterParam.token, enterParam.userId);

            if (dcLogManager != null) {
                dcLogManager.newMainStat(3);
            }

            afterEnterRoom();

        } catch (BaseException e) {
            e.printStackTrace();

            if (!TextUtils.isEmpty(e.msg)) {
                LogUtil.e(TAG, "加入房间失败" + e.msg);
            } else {
                LogUtil.e(TAG, "加入房间失败" + e.getErrorCode());
            }

            int errorCode = EZRtcErrorUtils.getError(e.getErrorCode());
            if (rtcListener != null) {
                rtcListener.onError(errorCode);
            }

            EZDcLogEventPresenter.getInstance().submitEvent(
                    mEZRtc.getContext(),
                    "join_room",
                    System.currentTimeMillis() - enterTime,
                    String.valueOf(errorCode),
                    ERTCEventJoinRoom.getInstance()
                            .setRoomName(mEZRtc.roomId)
                            .setRoomID(mEZRtc.roomId)
                            .setUserType("26")
                            .setMachineModel(SystemUtils.getDevModel())
                            .setPlatform("3")
                            .setOsName(SystemUtils.getOSName())
                            .setOsVersion(SystemUtils.getOSversion())
                            .setClientVersion(BaseRTC.getInstance().getVersion())
                            .setSerialNumbers(BaseRTC.getInstance().getHardwareCode(mEZRtc.getContext()))
                            .setErrorCode(String.valueOf(errorCode))
            );
        }
    }

    @Override
    public void enterRoom(RTCConstant.EnterMeetingParam enterMeetingParam) {
        super.enterRoom(enterMeetingParam);

        getCupExecutorService().submit(() -> {
            mEZRtc.enterRoom(enterMeetingParam);

            if (dcLogManager != null) {
                dcLogManager.newMainStat(3);
            }

            afterEnterRoom();
        });
    }

    private void afterEnterRoom() {
        configAudioRouter();
    }

    /**
     * Requests audio focus, switches to MODE_IN_COMMUNICATION, and then picks the output device,
     * in that order. It does nothing when the custom router was not created.
     */
    private void configAudioRouter() {
        if (audioRouterUtil != null) {
            audioRouterUtil.requestAudioFocus();
            audioRouterUtil.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioRouterUtil.updateRouterDevice();
        }
    }

    @Override
    public void updateRouterDevice() {
        if (audioRouterUtil != null) {
            audioRouterUtil.updateRouterDevice();
        }
    }

    @Override
    public boolean isHeadphonesPlugged() {
        if (audioRouterUtil != null) {
            return audioRouterUtil.isHeadphonesPlugged();
        }
        return false;
    }

    @Override
    public boolean isBluetoothConnect() {
        if (audioRouterUtil != null) {
            return audioRouterUtil.isBluetoothConnect();
        }
        return false;
    }

    @Override
    public void exitRoom() {
        // View unbinding must run on the main thread. It runs inline when already there and is
        // otherwise posted through mEZRtc.mHandler, so it can finish after the rest of this
        // method.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            releaseViews();
        } else {
            mEZRtc.mHandler.post(this::releaseViews);
        }

        // Stops sharing and all local media before the engine leaves the room.
        mEZRtc.stopScreenShare();
        mEZRtc.enableLocalAudio(false);
        mEZRtc.enableLocalVideo(false);
        mEZRtc.enableDualVideoStreamMode(false);

        // Stops main, quality and upload statistics and detaches the statistics listeners, so no
        // further reports go out for this session.
        if (dcLogManager != null) {
            dcLogManager.stopMainStat();
            dcLogManager.stopQualityStats();
            dcLogManager.stopUpLoad();
            dcLogManager.setRtcStatsListener(null);
            dcLogManager.setStatisticListener(null);
        }

        localTextureView = null;
        shareTextureView = null;
        textureViewMap.clear();
        changedTextureViewMap.clear();

        // The listener is cleared before the engine's exit, so callbacks raised while leaving,
        // such as onMoveOut, are not forwarded.
        setRtcListener(null);
        mEZRtc.exitRoom();

        afterExitRoom();
    }

    // 解绑本地、切换及共享画面，需在主线程执行
    private void releaseViews() {
        setLocalPreview(null);
        setLocalViewChanged(null);
        setScreenShareWindow(null);
    }

    @Override
    public void dissolveRoom() {
        mEZRtc.stopScreenShare();
        mEZRtc.enableLocalAudio(false);
        mEZRtc.enableLocalVideo(false);
        mEZRtc.enableDualVideoStreamMode(false);
        mEZRtc.dissolveRoom();

        afterExitRoom();
    }

    public void afterExitRoom() {
        releaseAudioRouter();
    }

    @Override
    public void releaseAudioRouter() {
        if (audioRouterUtil != null) {
            audioRouterUtil.releaseAudioFocus();
            audioRouterUtil.release(true);
        }
    }

    @Override
    public void registerAudioDevicesStateEvent(EZRouterEvent event) {
        if (audioRouterUtil != null) {
            audioRouterUtil.registerRouterEvent(event);
        }
    }

    @Override
    public void unregisterAudioDevicesStateEvent(EZRouterEvent event) {
        if (audioRouterUtil != null) {
            audioRouterUtil.unregisterRouterEvent(event);
        }
    }

    @Override
    public void setAudioRouterCheckParams(int checkTimes, int checkGap) {
        if (audioRouterUtil != null) {
            audioRouterUtil.setCheckTimesAndGap(checkTimes, checkGap);
        }
    }

    @Override
    public AudioManager getAudioManager() {
        if (audioRouterUtil != null) {
            return audioRouterUtil.getAudioManager();
        }
        return null;
    }

    @Override
    public void switchRouter(EZAudioRouterMenu router) {
        if (audioRouterUtil != null) {
            switch (router) {
                case HEADSET:
                    audioRouterUtil.changeToHeadset();
                    break;
                case BLUETOOTH:
                    audioRouterUtil.changeToBluetooth();
                    break;
                case SPEAKER:
                    audioRouterUtil.changeToSpeaker();
                    break;
            }
        }
    }

    @Override
    public void useCustomAudioRoute(boolean enable) {
        useCustomAudioRouter = enable;
    }

    @Override
    public void enableLocalVideo(boolean enable) {
        getMainHandler().post(() -> {
            if (enable) {
                //旧有localView 仍在VideoCanvasView中时，重新绑定到该VideoCanvasView
                resetLocalVideoViewIfInNeed();
            }

            mEZRtc.enableLocalVideo(enable);
        });
    }

    private void resetLocalVideoViewIfInNeed() {
        // Clearing the canvas leaves setLocalPreview no child to reuse, so it adds a fresh
        // TextureView and binds it once available. The rebind always uses region 0, even if the
        // old view was bound as the beauty view (region 2).
        if (localTextureView != null) {
            ViewGroup textureParent = (ViewGroup) localTextureView.getParent();
            if (textureParent instanceof VideoCanvasView) {
                textureParent.removeAllViews();
                setLocalPreview((VideoCanvasView) textureParent);
            }
        }
    }

    @Override
    public void setSmallVideoEncodeParam(RTCConstant.ERTCVideoEncParam videoEncParam, boolean isExChangeWH) {
        LogUtil.i(TAG, "setSmallVideoEncodeParam width:" + videoEncParam.videoResolution.getWidth() + " height:" + videoEncParam.videoResolution.getHeight());
        EZRtcParam.EncodeParam subParams = EZRtcParam.EncodeParam.createDefault();
        if (isExChangeWH) {
            subParams.width = videoEncParam.videoResolution.getHeight();
            subParams.height = videoEncParam.videoResolution.getWidth();
        } else {
            subParams.width = videoEncParam.videoResolution.getWidth();
            subParams.height = videoEncParam.videoResolution.getHeight();
        }
        if (videoEncParam.videoBitrate <= 0) {
            subParams.bitrate = videoEncParam.videoResolution.getRecommendBitrate();
        } else {
            subParams.bitrate = videoEncParam.videoBitrate;
        }
        subParams.fps = videoEncParam.videoFps;
        subParams.ifi = DEFAULT_IFI;
        mEZRtc.setSmallVideoEncodeParam(subParams);
    }

    @Override
    public void enableDualStreamMode(boolean enable) {
        LogUtil.i(TAG, "enableDualStreamMode enable:" + enable);
        mEZRtc.enableDualVideoStreamMode(enable);
    }

    @Override
    public void setLocalPreview(VideoCanvasView videoView) {
        setLocalPreviewByRegion(videoView, 0);
    }

    @Override
    public void setBeautyLocalView(VideoCanvasView videoCanvasView) {
        setLocalPreviewByRegion(videoCanvasView, 2);
    }

    /**
     * Re-posts itself to the main thread when called elsewhere. Unlike the share and remote paths,
     * an existing TextureView that is not yet available is replaced rather than kept. Binding
     * needs an Activity context, and a view in any other context is logged and left unbound.
     */
    private void setLocalPreviewByRegion(VideoCanvasView videoView, int region) {
        LogUtil.i(TAG, "setLocalPreview localView: " + (videoView != null));

        if (Looper.myLooper() != Looper.getMainLooper()) {
            getMainHandler().post(() -> setLocalPreviewByRegion(videoView, region));
            return;
        }

        if (videoView != null) {
            LogUtil.i(TAG, " localView width: " + videoView.getWidth() + " localView height:" + videoView.getHeight());
            if (videoView.getChildCount() > 0 && videoView.getChildAt(0) instanceof TextureView) {
                localTextureView = (TextureView) videoView.getChildAt(0);
            } else {
                localTextureView = null;
            }
            if (localTextureView == null || !localTextureView.isAvailable()) {
                //如果textureView没有创建或绑定不上，主动创建
                localTextureView = new TextureView(videoView.getContext());
                videoView.removeAllViews();
                videoView.addView(localTextureView, -1, -1);
                LogUtil.i(TAG, "setLocalView new");
            } else if (localTextureView.isAvailable()) {
                //如果textureView已经创建好，主动绑定一下
                if (localTextureView.getContext() instanceof Activity) {
                    setLocalWindow(new Surface(localTextureView.getSurfaceTexture()), region,
                            (Activity) localTextureView.getContext());
                    LogUtil.i(TAG, "setLocalView isAvailable code:" + localTextureView.hashCode());
                }
            } else {
                LogUtil.i(TAG, "setLocalView  !!! isAvailable :" + localTextureView.hashCode());
            }

            localTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    // Exceptions thrown while binding are printed and swallowed, so a failed bind
                    // cannot escape back into the TextureView callback.
                    try {
                        Context context = localTextureView.getContext();
                        if (context instanceof Activity) {
                            LogUtil.i(TAG, "setLocalPreview onSurfaceTextureAvailable width: " + width + " height:" + height);
                            setLocalWindow(new Surface(surface), region,
                                    (Activity) localTextureView.getContext());
                        } else {
                            LogUtil.i(TAG, "setLocalPreview onSurfaceTextureAvailable isNot Activity:" + context.getClass().getSimpleName());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                    if (localTextureView.getContext() instanceof Activity) {
                        LogUtil.i(TAG, "setLocalPreview onSurfaceTextureSizeChanged width: " + width + " height:" + height);
                        setLocalWindow(new Surface(surface), region,
                                (Activity) localTextureView.getContext());
                    }
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    LogUtil.i(TAG, "setLocalPreview onSurfaceTextureDestroyed");
                    // The surface and Activity are cleared together when the texture goes away.
                    setLocalWindow(null, region, null);
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {

                }
            });
        } else {
            // A null canvas unbinds the region and removes the old TextureView's listener.
            setLocalWindow(null, region, null);

            if (localTextureView != null) {
                localTextureView.setSurfaceTextureListener(null);
            }
        }
    }

    @Override
    public void muteLocalVideo(boolean mute) {
        LogUtil.i(TAG, "muteLocalVideo mute:" + mute);
    }

    @Override
    public void switchCamera() {
        LogUtil.i(TAG, "switchCamera");
        mEZRtc.switchCamera();
    }

    @Override
    public void setRemoteVideoStreamType(String userId, int stream) {
        LogUtil.i(TAG, "setRemoteVideoStreamType userId:" + userId + " streamType:" + stream);
        streamTypeMap.put(userId, stream);
        mEZRtc.reSubscribeStream(String.valueOf(userId), getStreamType(stream));
    }

    @Override
    public void setRemoteRenderMode(String userId, int mode) {
        LogUtil.i(TAG, "setRemoteRenderMode userId:" + userId + " mode:" + mode);
        mEZRtc.setRemoteRenderMode(userId, mode);
    }

    @Override
    public void setRemoteView(String userId, int stream, VideoCanvasView videoView) {
        LogUtil.i(TAG, "setRemoteView userId:" + userId + " streamType:" + stream + ",threadName:" + Thread.currentThread().getName());

        if (Looper.myLooper() != Looper.getMainLooper()) {
            getMainHandler().post(() -> setRemoteView(userId, stream, videoView));
            return;
        }

        TextureView remoteTextureView = null;
        if (videoView != null) {
            renderTypeMap.put(userId, videoView.getRenderType());
            streamTypeMap.put(userId, stream);
            LogUtil.i(TAG, "remoteView width: " + videoView.getWidth() + " remoteView height:" + videoView.getHeight() + " RenderType:" + videoView.getRenderType());
            if (videoView.getChildCount() > 0 && videoView.getChildAt(0) instanceof TextureView) {
                remoteTextureView = (TextureView) videoView.getChildAt(0);
            }
            if (remoteTextureView == null) {
                remoteTextureView = new TextureView(videoView.getContext());
                videoView.removeAllViews();
                videoView.addView(remoteTextureView, -1, -1);
                LogUtil.i(TAG, "setRemoteView new");
            } else if (remoteTextureView.isAvailable()) {
                // Stored before binding so refreshCanvasViewStatus can find this view's canvas. It
                // is stored again below for the other branches.
                textureViewMap.put(userId, remoteTextureView);
                Surface remoteSurface = new Surface(remoteTextureView.getSurfaceTexture());
                setRemoteWindow(remoteSurface, userId);
                LogUtil.i(TAG, "setRemoteView userId:" + userId + " isAvailable code:" + remoteTextureView.hashCode());
            } else {
                LogUtil.i(TAG, "setRemoteView remoteView !!! isAvailable :" + remoteTextureView.hashCode());
            }
            textureViewMap.put(userId, remoteTextureView);
            remoteTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    LogUtil.i(TAG, "setRemoteView onSurfaceTextureAvailable width: " + width + " height:" + height);
                    Surface remoteSurface = new Surface(surface);
                    setRemoteWindow(remoteSurface, userId);
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                    LogUtil.i(TAG, "setRemoteView onSurfaceTextureSizeChanged width: " + width + " height:" + height);
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    LogUtil.i(TAG, "setRemoteView onSurfaceTextureDestroyed");
                    setRemoteWindow(null, userId);
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {

                }
            });
        } else {
            LogUtil.i(TAG, "setRemoteView remoteView = null");
            // Unbinds first, while the stream type is still recorded, and only then forgets the
            // user's render type, stream type and TextureView.
            setRemoteWindow(null, userId);
            renderTypeMap.remove(userId);
            streamTypeMap.remove(userId);
            TextureView oldTextureView = textureViewMap.get(userId);
            if (oldTextureView != null) {
                oldTextureView.setSurfaceTextureListener(null);
            }
            textureViewMap.remove(userId);
        }
    }

    /**
     * Picks the user's recorded stream, or SUB. After a non-null bind it applies the recorded
     * render mode, defaulting to 0. For example, setRemoteView(u, 0, canvas) binds MAIN with the
     * canvas's render type.
     */
    private void setRemoteWindow(Surface remoteSurface, String userId){
        EZRtcParam.StreamType stream = EZRtcParam.StreamType.SUB;
        if (streamTypeMap.containsKey(userId)) {
            stream = getStreamType(streamTypeMap.get(userId));
        }
        mEZRtc.setRemoteWindow(remoteSurface, userId, stream);
        refreshCanvasViewStatus(textureViewMap.get(userId), remoteSurface, userId);
        if (remoteSurface != null) {
            int renderType = 0;
            if (renderTypeMap.containsKey(userId)) {
                renderType = renderTypeMap.get(userId);
            }
            setRemoteRenderMode(userId, renderType);
        }
    }

    /**
     * Maps 0 to MAIN and 1 to SUB. Every other code, such as -1 or 2, maps to NONE.
     */
    private EZRtcParam.StreamType getStreamType(int streamType) {
        switch (streamType) {
            case 0:
                return EZRtcParam.StreamType.MAIN;
            case 1:
                return EZRtcParam.StreamType.SUB;
            case -1:
            default:
                return EZRtcParam.StreamType.NONE;

        }
    }

    @Override
    public void enableLocalAudio(boolean enable) {
        LogUtil.i(TAG, "enableLocalAudio enable:" + enable);
        mEZRtc.enableLocalAudio(enable);
    }

    @Override
    public void muteLocalAudio(boolean mute) {
        LogUtil.i(TAG, "muteLocalAudio mute:" + mute);
    }

    @Override
    public void setSpeakerPhoneOn(boolean speaker) {
        LogUtil.i(TAG, "setSpeakerPhoneOn enable:" + speaker);
        mEZRtc.setSpeakerPhoneOn(speaker);
    }

    @Override
    public void enableAudioVolumeEvaluation(int interval) {
        LogUtil.i(TAG, "enableAudioVolumeEvaluation interval:" + interval);
        mEZRtc.enableAudioVolumeEvaluation(interval);
    }

    @Override
    public int sendCustomMsg(String msg) {
        return mEZRtc.sendCustomMsg(msg);
    }

    @Override
    public void startSpeedTest(int upBandwidth, int downBandwidth, int testInterval) {
        getCupExecutorService().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    mEZRtc.startSpeedTest(upBandwidth, downBandwidth, testInterval);
                } catch (BaseException e) {
                    e.printStackTrace();

                    LogUtil.e(TAG, "网络检测失败" + e.getErrorCode());

                    if (mEZRtc.speedTestListener != null) {
                        mEZRtc.speedTestListener.onError(e.getErrorCode());
                    }

                    EZDcLogEventPresenter.getInstance().submitEvent(
                            mEZRtc.getContext(),
                            "start_quality_check",
                            System.currentTimeMillis() - mEZRtc.startSpeedTestStartTime,
                            String.valueOf(e.getErrorCode()),
                            ERTCEventStartQualityCheck.getInstance()
                                    .setCheckUpBitrate(upBandwidth)
                                    .setCheckDownBitrate(downBandwidth)
                                    .setCheckTime(testInterval)
                                    .setErrorCode(String.valueOf(e.getErrorCode()))
                    );
                }
            }
        });
    }

    @Override
    public void stopSpeedTest() {
        mEZRtc.stopSpeedTest();
    }

    @Override
    public void setSpeedTestListener(RTCSpeedTestListener speedTestListener) {
        mEZRtc.setSpeedTestListener(speedTestListener);
    }

    @Override
    public void setQualityInterval(int interval) {
        if (dcLogManager != null) {
            dcLogManager.setQualityInterval(interval);
            dcLogManager.stopQualityStats();
            dcLogManager.startQualityStats();
        }
        mEZRtc.setQualityInterval(interval);
    }

    @Override
    public void onRecvLog(String logText) {

    }

    @Override
    public void setHardDecodePriority(boolean enable) {
        mEZRtc.setHardDecodePriority(enable);
    }

    @Override
    public void enableHardAec(boolean enable) {
        mEZRtc.enableHardAec(enable);
    }

    @Override
    public int getDecodeEngine(String userId) {
        return mEZRtc.getDecodeEngine(userId);
    }

    @Override
    public void setSensorMode(int mode) {
        mEZRtc.setSensorMode(mode);
    }

    @Override
    public void setDisplayRegion(int left, int top, int right, int bottom) {
        mEZRtc.setDisplayRegion(left, top, right, bottom);
    }

    @Override
    public void subScribe(String userId, int streamType, boolean subscribe) {
        // The int code is mapped the same way as for remote views, so any code other than 0 or 1
        // subscribes or unsubscribes stream NONE.
        EZRtcParam.StreamType stream = getStreamType(streamType);
        mEZRtc.subScribe(userId, stream, subscribe);
    }

    @Override
    public void subScribeAudio(String userId, boolean subscribe) {
        mEZRtc.subScribeAudio(userId, subscribe);
    }

    @Override
    public void setRemoteViewChanged(VideoCanvasView remoteView, String userId) {
        if (remoteView != null) {
            TextureView remoteTextureViewChanged = null;
            if (remoteView.getChildCount() > 0 && remoteView.getChildAt(0) instanceof TextureView) {
                remoteTextureViewChanged = (TextureView) remoteView.getChildAt(0);
            }
            if (remoteTextureViewChanged == null) {
                remoteTextureViewChanged = new TextureView(remoteView.getContext());
                remoteView.removeAllViews();
                remoteView.addView(remoteTextureViewChanged, -1, -1);
                LogUtil.i(TAG, "setRemoteViewChanged new userId:" + userId);
            } else if (remoteTextureViewChanged.isAvailable()) {
                changedTextureViewMap.put(userId, remoteTextureViewChanged);
                if (currentChangedRemoteUserId != null && currentChangedRemoteUserId.equals(userId) && currentChangedLocalUserId == null) {
                    return;
                }

                if (currentChangedRemoteUserId != null) {
                    LogUtil.i(TAG, "setRemoteViewChanged remoteView = null userId:" + currentChangedRemoteUserId);
                    setRemoteWindowChange(null, currentChangedRemoteUserId, remoteView.getRenderType());
                    currentChangedRemoteUserId = null;
                }
                if (currentChangedLocalUserId != null) {
                    LogUtil.i(TAG, "setLocalViewChanged null");
                    setLocalWindowChanged(null, 1, null);
                    currentChangedLocalUserId = null;
                }

                LogUtil.i(TAG, "setRemoteViewChanged currentChangedRemoteUserId:" + currentChangedRemoteUserId + " userId:" + userId);
                setRemoteWindowChange(new Surface(remoteTextureViewChanged.getSurfaceTexture()), userId,  remoteView.getRenderType());
            } else {
                LogUtil.i(TAG, "setRemoteViewChanged remoteView !!! isAvailable :" + remoteTextureViewChanged.hashCode());
            }
            // Runs even when the texture is not ready. The markers below then already name this
            // user, and the listener binds the surface when it arrives.
            changedTextureViewMap.put(userId, remoteTextureViewChanged);
            initTextureChangedListener(remoteTextureViewChanged, userId, remoteView.getRenderType());

            currentChangedRemoteUserId = userId;
            currentChangedLocalUserId = null;
            LogUtil.i(TAG, "setRemoteViewChanged RenderType：" + remoteView.getRenderType());
        } else {
            // The previous occupant is unbound, but the listener and map entry removed are looked
            // up by the userId argument.
            if (currentChangedRemoteUserId != null) {
                LogUtil.i(TAG, "setRemoteViewChanged remoteView = null currentChangedRemoteUserId:" +
                        currentChangedRemoteUserId + " userId:" + userId);
                setRemoteWindowChange(null, currentChangedRemoteUserId, 0);
                currentChangedRemoteUserId = null;
                TextureView oldTextureView = changedTextureViewMap.get(userId);
                if (oldTextureView != null) {
                    oldTextureView.setSurfaceTextureListener(null);
                }
                changedTextureViewMap.remove(userId);
            }
        }
    }

    /**
     * Binds or unbinds a remote user's changed window and updates that user's canvas through
     * changedTextureViewMap. The render mode is applied only when a surface is given.
     */
    private void setRemoteWindowChange(Surface remoteSurface, String userId, int renderType){
        mEZRtc.setRemoteWindowChange(remoteSurface, userId);
        refreshCanvasViewStatus(changedTextureViewMap.get(userId), remoteSurface, userId);
        if (remoteSurface != null) {
            setRemoteRenderMode(userId, renderType);
        }
    }

    @Override
    public void setLocalViewChanged(VideoCanvasView localView) {
        if (mEZRtc.localUserId == null) {
            return;
        }
        if (localView != null) {
            if (localView.getChildCount() > 0 && localView.getChildAt(0) instanceof TextureView) {
                localTextureViewChanged = (TextureView) localView.getChildAt(0);
            } else {
                localTextureViewChanged = null;
            }
            if (localTextureViewChanged == null) {
                localTextureViewChanged = new TextureView(localView.getContext());
                localView.removeAllViews();
                localView.addView(localTextureViewChanged, -1, -1);
                LogUtil.i(TAG, "setLocalViewChanged new");
            } else if (localTextureViewChanged.isAvailable()) {
                if (currentChangedLocalUserId != null) {
                    return;
                }
                if (localTextureViewChanged.getContext() instanceof Activity) {
                    setRemoteWindowChange(null, currentChangedRemoteUserId, 1);
                    LogUtil.i(TAG, "setLocalViewChanged currentChangedRemoteUserId:" + currentChangedRemoteUserId);
                    setLocalWindowChanged(new Surface(localTextureViewChanged.getSurfaceTexture()), 1,
                            (Activity) localTextureViewChanged.getContext());
                }
            }
            // Set even when the texture is not ready yet, so the listener registered next treats
            // this view as the local window.
            currentChangedLocalUserId = mEZRtc.localUserId;
            currentChangedRemoteUserId = null;
            initTextureChangedListener(localTextureViewChanged, mEZRtc.localUserId, 1);
        } else {
            if (currentChangedLocalUserId != null) {
                LogUtil.i(TAG, "setLocalViewChanged null");
                setLocalWindowChanged(null, 1, null);
                currentChangedLocalUserId = null;
                if (localTextureViewChanged != null) {
                    localTextureViewChanged.setSurfaceTextureListener(null);
                }
            }
        }
    }

    /**
     * Every local surface goes through EZRtc.setLocalView, told apart only by region. This helper
     * tracks localTextureView, while the changed window uses localTextureViewChanged.
     */
    private void setLocalWindow(Surface localSurface, int regionId, Activity context){
        mEZRtc.setLocalView(localSurface, regionId, context);
        refreshCanvasViewStatus(localTextureView, localSurface, userId);
    }

    private void setLocalWindowChanged(Surface localChangedSurface, int regionId, Activity context){
        mEZRtc.setLocalView(localChangedSurface, regionId, context);
        refreshCanvasViewStatus(localTextureViewChanged, localChangedSurface, userId);
    }

    @Override
    public void setBeautyConfig(float whitenessIntensity, float smoothnessIntensity, float ruddyIntensity) {
        mEZRtc.setBeautyParam(whitenessIntensity, smoothnessIntensity, ruddyIntensity);
    }

    @Override
    public void setBeautyEnable(boolean open) {
        mEZRtc.setBeautyEnable(open);
    }

    @Override
    public void setBeautyFilter(int type, float value) {
        mEZRtc.setBeautyFilter(type, value);
    }

    /**
     * One listener serves both local and remote changed windows. It chooses a branch by comparing
     * the captured userId with mEZRtc.localUserId when each event fires. Binding one kind first
     * unbinds the other kind that occupies the window.
     */
    private void initTextureChangedListener(TextureView remoteTextureViewChanged, String userId, int renderType) {
        remoteTextureViewChanged.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                LogUtil.i(TAG, "initTextureChangedListener onSurfaceTextureAvailable userId:" + userId + " localUserId:" + mEZRtc.localUserId);
                if (userId.equals(mEZRtc.localUserId)) {
                    if (currentChangedRemoteUserId != null) {
                        LogUtil.i(TAG, "setRemoteViewChanged remoteView = null userId:" + currentChangedRemoteUserId);
                        setRemoteWindowChange(null, currentChangedRemoteUserId, renderType);
                        currentChangedRemoteUserId = null;
                    }

                    if (remoteTextureViewChanged.getContext() instanceof Activity) {
                        Surface localSurface = new Surface(surface);
                        setLocalWindowChanged(localSurface, 1, (Activity) remoteTextureViewChanged.getContext());
                    }
                } else {
                    if (currentChangedLocalUserId != null) {
                        LogUtil.i(TAG, "setLocalViewChanged null");
                        setLocalWindowChanged(null, 1, null);
                        currentChangedLocalUserId = null;
                    }
                    LogUtil.i(TAG, "Test1234 setRemoteView  region 1 : " + remoteTextureViewChanged.getSurfaceTexture());
                    setRemoteWindowChange(new Surface(surface), userId, renderType);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                LogUtil.i(TAG, "initTextureChangedListener setRemoteViewChanged onSurfaceTextureSizeChanged width: " + width + " height:" + height);
                // On resize the local window is rebound in place. The remote path first unbinds
                // the current remote occupant and then binds this user's surface again.
                if (userId.equals(mEZRtc.localUserId)) {
                    if (remoteTextureViewChanged.getContext() instanceof Activity) {
                        setLocalWindowChanged(new Surface(remoteTextureViewChanged.getSurfaceTexture()), 1,
                                (Activity) remoteTextureViewChanged.getContext());
                    }
                } else {
                    if (currentChangedRemoteUserId != null) {
                        LogUtil.i(TAG, "setRemoteViewChanged remoteView = null userId:" + currentChangedRemoteUserId);
                        setRemoteWindowChange(null, currentChangedRemoteUserId, renderType);
                    }
                    setRemoteWindowChange(new Surface(remoteTextureViewChanged.getSurfaceTexture()), userId, renderType);
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                LogUtil.i(TAG, "initTextureChangedListener onSurfaceTextureDestroyed userId:" + userId + " localUserId:" + mEZRtc.localUserId + " code:" + remoteTextureViewChanged.hashCode());
                // Unbinds only if a marker is set, then clears it. On the remote side the captured
                // userId is unbound, not the marker's value.
                if (userId.equals(mEZRtc.localUserId)) {
                    if (currentChangedLocalUserId != null) {
                        LogUtil.i(TAG, "setLocalViewChanged null");
                        setLocalWindowChanged(null, 1, null);
                        currentChangedLocalUserId = null;
                    }
                } else {
                    if (currentChangedRemoteUserId != null) {
                        LogUtil.i(TAG, "setRemoteViewChanged remoteView = null userId:" + userId);
                        setRemoteWindowChange(null, userId, renderType);
                        currentChangedRemoteUserId = null;
                    }
                }
                // Returning true lets the TextureView release the SurfaceTexture, as the
                // TextureView contract defines.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
    }

    /**
     * Marks the parent canvas with the bound userId and videoOpen true, or with "" and false when
     * the surface is null. Nothing changes when the TextureView is null or not inside a
     * VideoCanvasView.
     */
    private void refreshCanvasViewStatus(TextureView canvas, Surface surface, String userId) {
        if (canvas != null) {
            if (canvas.getParent() instanceof VideoCanvasView) {
                VideoCanvasView view = (VideoCanvasView) canvas.getParent();
                if (surface != null) {
                    view.userId = userId;
                    view.videoOpen = true;
                } else {
                    view.userId = "";
                    view.videoOpen = false;
                }
            }
        }
    }

    @Override
    public void setLogLevelDebug(RTCConstant.BavLogLevel logLevel) {
        mEZRtc.setLogLevelDebug(logLevel);
    }

    @Override
    public void setShareViewScaleEnable(boolean enable) {
        isShareViewScaleEnable = enable;
    }

    @Override
    public void enableRoomSound(boolean enable) {
        LogUtil.i(TAG, "enableRoomSound " + enable);
        mEZRtc.enableRoomSound(enable);
    }

    @Override
    public void forceCloseOtherScreenShare() {
        mEZRtc.forceCloseOtherScreenShare();
    }

    @Override
    public void setCameraTextureCallback(RTCPreviewTextureCallBack cb) {
        mEZRtc.setCameraTextureCallback(cb);
    }

    @Override
    public void autoSubscribeAudio(boolean enable) {
        mEZRtc.autoSubscribeAudio(enable);
    }

    @Override
    public void enableAudioDataCallback(boolean enable) {
        mEZRtc.enableAudioDataCallback(enable);
    }

    /**
     * Double-checked locking creates at most one main-looper Handler, even when several threads
     * call this at once.
     */
    private Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (this) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }

        return mainHandler;
    }
}
