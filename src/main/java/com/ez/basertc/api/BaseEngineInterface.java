/*
 * Abstract base that a concrete RTC engine extends: it defines the calls an app makes for room
 * entry, audio and video publishing, subscription, rendering, audio routing, screen share, beauty
 * and speed tests, and it keeps a small shared state. Only init and the two enterRoom overloads
 * have bodies here, and they record appId and userId into protected fields that subclasses read,
 * so an override that skips the super call leaves those fields null. The executor, listener and
 * log manager are plain references set from outside and read by subclasses. Conference details
 * come back through getERtcInfo as an EZRtcConferenceInfo, and audio tuning through
 * getAdapterStrategy as an EZRtcAdapterStrategy.
 */
package com.ez.basertc.api;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;

import com.ez.basertc.OnApplyResultListener;
import com.ez.basertc.RTCCallBack;
import com.ez.basertc.RTCConstant;
import com.ez.basertc.RTCListener;
import com.ez.basertc.RTCPreviewTextureCallBack;
import com.ez.basertc.RTCSpeedTestListener;
import com.ez.basertc.mode.EZRtcAdapterStrategy;
import com.ez.basertc.mode.EZRtcConferenceInfo;
import com.ez.basertc.utils.audiorouter.EZAudioRouterMenu;
import com.ez.basertc.utils.audiorouter.EZRouterEvent;
import com.ez.basertc.view.VideoCanvasView;
import com.ez.dclog.EZDcLogManager;

import java.util.concurrent.ExecutorService;

public abstract class BaseEngineInterface {

    /**
     * Null until init runs, and overwritten on each later init call.
     */
    protected String appId;

    /**
     * Set by whichever enterRoom overload ran last: from EnterParam.userId on one path and from
     * EnterMeetingParam.customerId on the other, so its meaning depends on the entry path. It is
     * null before any entry.
     */
    protected String userId;

    /**
     * Stored as given with no null check and never shut down in this class, so whoever supplies it
     * keeps charge of its lifecycle.
     */
    protected ExecutorService mExecutorService;

    protected RTCListener rtcListener;

    protected EZDcLogManager dcLogManager;

    /**
     * Only appId is stored at this level; config is ignored unless a subclass override reads it,
     * and such an override should call super to keep appId set.
     */
    public void init(RTCConstant.RTCEngineConfig config, String appId) {
        this.appId = appId;
    }

    public void setCupExecutorService(ExecutorService executorService) {
        mExecutorService = executorService;
    }

    public ExecutorService getCupExecutorService() {
        return mExecutorService;
    }

    /**
     * Final so that subclasses cannot change how the listener is registered; each call replaces
     * the previous listener, and null is accepted.
     */
    public final void setRtcListener(RTCListener rtcListener) {
        this.rtcListener = rtcListener;
    }

    public void setDcLogManager(EZDcLogManager manager) {
        this.dcLogManager = manager;
    }

    public abstract void enableAudioDataCallback(boolean enable);

    public abstract void setCameraTextureCallback(RTCPreviewTextureCallBack previewTextureCallBack);

    /**
     * Records the caller's userId before the subclass joins; a null param throws
     * NullPointerException here, and scene is not used at this level.
     */
    public void enterRoom(RTCConstant.EnterParam param, RTCConstant.Scene scene) {
        userId = param.userId;
    }

    /**
     * Differs from the overload below only in lacking the customId argument.
     */
    @Deprecated
    public abstract void getERtcInfo(String appId, String roomId, String userId, RTCCallBack<EZRtcConferenceInfo> callback);

    public abstract void getERtcInfo(String appId, String roomId, String userId, String customId, RTCCallBack<EZRtcConferenceInfo> callback);

    public abstract void enableAudioVolumeEvaluation(int interval);

    public abstract void setVideoEncoderParam(RTCConstant.ERTCVideoEncParam param, boolean isRequest);

    public abstract void enableDualStreamMode(boolean enable);

    public abstract void enableLocalAudio(boolean enable);

    public abstract void enableRoomSound(boolean enable);

    public abstract void setSmallVideoEncodeParam(RTCConstant.ERTCVideoEncParam param, boolean isRequest);

    public abstract void enableLocalVideo(boolean enable);

    public abstract AudioManager getAudioManager();

    public abstract void subScribe(String userId, int kind, boolean isSubscribe);

    public abstract void subScribeAudio(String userId, boolean isSubscribe);

    public abstract void setRemoteVideoStreamType(String userId, int type);

    public abstract void autoSubscribeAudio(boolean autoSubscribe);

    public abstract void setRemoteView(String userId, int type, VideoCanvasView videoCanvasView);

    public abstract void setLocalPreview(VideoCanvasView videoCanvasView);

    public abstract void setDisplayRegion(int x, int y, int width, int height);

    public abstract void setShareViewScaleEnable(boolean enable);

    public abstract void setRemoteViewChanged(VideoCanvasView videoCanvasView, String userId);

    public abstract void setLocalViewChanged(VideoCanvasView videoCanvasView);

    public abstract void enableHardAec(boolean enable);

    public abstract void useCustomAudioRoute(boolean enable);//for audio router

    public abstract void setAudioRouterCheckParams(int code, int selcetedId); //for audio router

    public abstract void updateRouterDevice();//for audio router

    public abstract void registerAudioDevicesStateEvent(EZRouterEvent event);//for audio router

    public abstract void unregisterAudioDevicesStateEvent(EZRouterEvent event);//for audio router

    public abstract boolean isBluetoothConnect();//for audio router

    public abstract void switchRouter(EZAudioRouterMenu router);//for audio router

    public abstract boolean isHeadphonesPlugged();//for audio router

    public abstract void setERTCDebugAudioLog(boolean enable);//for log

    public abstract void setERTCDebugVideoLog(boolean enable);//for log

    //for meeting
    public void enterRoom(RTCConstant.EnterMeetingParam param) {
        // Meeting entry stores customerId into userId, so after this path every read of userId
        // yields the customer id.
        userId = param.customerId;
    }

    public abstract void exitRoom();

    public abstract void dissolveRoom();

    public abstract void setSensorMode(int type);

    public abstract void setQualityInterval(int interval);

    public abstract void setSpeakerPhoneOn(boolean on);

    public abstract void setHardDecodePriority(boolean hardDecodePriority);

    public abstract void initShareScreen(String userId, OnApplyResultListener listener);

    public abstract void setScreenShareWindow(VideoCanvasView videoCanvasView);//for screen share attach

    public abstract void setScreenShareEncoderParam(RTCConstant.ERTCVideoEncParam screenShareEncParam);

    public abstract void switchCamera();

    public abstract void muteLocalVideo(boolean mute);

    public abstract void muteLocalAudio(boolean mute);

    public abstract void setRemoteRenderMode(String userId, int mode);

    public abstract void destroy();

    public abstract void stopScreenShare();

    public abstract void setBeautyEnable(boolean enable);

    public abstract void setBeautyFilter(int type, float level);

    public abstract void setBeautyConfig(float whitenessIntensity, float smoothnessIntensity, float ruddyIntensity);

    public abstract void setBeautyLocalView(VideoCanvasView videoCanvasView);

    public abstract void setSpeedTestListener(RTCSpeedTestListener testListener);

    public abstract void startSpeedTest(int duration, int timeout, int strategy);

    public abstract void stopSpeedTest();

    public abstract int getDecodeEngine(String url);

    public abstract void requestShareScreenPermission(Activity mActivity, int requestCode);

    public abstract void onScreenShareActivityResult(int requestCode, int resultCode, Intent data, Service service);

    public abstract void setLogLevelDebug(RTCConstant.BavLogLevel level);

    public abstract int sendCustomMsg(String message);

    /**
     * The returned tree has no eager defaults for its boxed fields, so callers must null-check
     * each level they read.
     */
    public abstract EZRtcAdapterStrategy getAdapterStrategy();

    public abstract void releaseAudioRouter();

    public abstract void forceCloseOtherScreenShare();
}
