/*
 * Public entry point of the RTC engine: static methods manage one engine instance, and the
 * abstract methods declare what it offers, from room entry, views, encoding and subscriptions to
 * audio routing, screen sharing, speed tests and debug logging. init builds the single
 * ERTCEngineImpl and destroyEngine tears it down; both lock on the class, so they cannot run at
 * the same time. A caller must keep the engine returned by init, because the class offers no
 * getter for it and a second init returns null.
 */
package com.ez.ertcengine;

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
import com.ez.dclog.RTCStatsListener;
import com.ez.ertcengine.impl.ERTCEngineImpl;
import com.ez.network.BaseRTC;

public abstract class ERTCEngine {
    /**
     * Set only by init and cleared only by destroyEngine; both cast it to ERTCEngineImpl, which
     * holds because init is the only place that assigns it.
     */
    private static ERTCEngine engineImpl;

    /**
     * Calls destroy on the implementation before clearing the field, so a later init starts a
     * fresh engine; with no engine it does nothing.
     */
    public static synchronized void destroyEngine() {
        if (engineImpl != null) {
            ((ERTCEngineImpl) engineImpl).destroy();
            engineImpl = null;
        }
    }

    /**
     * On the first call, or the first after destroyEngine, it constructs the implementation, runs
     * initInner with the config and listener, and returns the engine. While an engine exists it
     * returns null and leaves the listener uncalled, so callers must check for null.
     */
    public static synchronized ERTCEngine init(RTCConstant.RTCEngineConfig config, final OnInitListener onInitListener) {
        if (engineImpl == null) {
            engineImpl = new ERTCEngineImpl();
            ((ERTCEngineImpl) engineImpl).initInner(config, onInitListener);
            return engineImpl;
        } else {
            return null;
        }
    }

    /**
     * Stores the token on the BaseRTC singleton without touching the engine, so it works before
     * init and after destroyEngine, and takes no lock.
     */
    public static void refreshAccessToken(String token) {
        BaseRTC.getInstance().setAccessToken(token);
    }


    public abstract void getERtcInfo(String appId, String userId, String deviceID, RTCCallBack<EZRtcConferenceInfo> callBack);

    /**
     * Older overload without an appId; the three-argument form above takes one.
     */
    @Deprecated
    public abstract void getERtcInfo(String userId, String deviceID, RTCCallBack<EZRtcConferenceInfo> callBack);

    public abstract EZRtcAdapterStrategy getAdapterStrategy();


    public abstract void setRTCListener(RTCListener rtcListener);

    public abstract void setRtcStatsListener(RTCStatsListener rtcStatsListener);

    public abstract void setSpeedTestListener(RTCSpeedTestListener speedTestListener);

    public abstract void setLocalView(VideoCanvasView localView);

    public abstract void enableDualStreamMode(boolean isEnable);

    /**
     * 当前Engine引擎版本
     */
    public static String getSDKVersion() {
        // Fixed string, static so it can be read before init.
        return "1.7.0.1-release.20250429";
    }

    /**
     * 美颜
     */
    public abstract void setBeautyLocalView(VideoCanvasView localView);

    public abstract void setBeautyConfig(float dermabrasionLevel, float detailLevel, float brightness);

    public abstract void setBeautyEnable(boolean isEnable);

    public abstract void setBeautyFilter(int filterType, float filterLevel);

    /**
     * 小流参数配置
     *
     * @param encParam
     */
    public abstract void setSmallVideoEncodeParam(RTCConstant.ERTCVideoEncParam encParam);

    public abstract void setSmallVideoEncodeParam(RTCConstant.ERTCVideoEncParam encParam, boolean forceOrientation);

    /**
     * 远端view <br/>
     * 可多次调用切换使用, 设置成不同RTCConstant.ERTCRemoteStreamType，多窗口使用
     */
    public abstract void setRemoteView(String userId, int remoteStreamType, VideoCanvasView videoCanvasView);
    /**
     * 更新远端view, 用于更新后的布局调用
     */
    public abstract void setRemoteViewChanged(VideoCanvasView videoCanvasView, String userId);
    /**
     * 更新 主画面、小画面的视频流
     */
    public abstract void setLocalViewChanged(VideoCanvasView videoCanvasView);

    public abstract void setRemoteVideoStreamType(String userId, int remoteStreamType);

    public abstract void setDisplayRegion(int left, int top, int width, int height);

    public abstract void setShareViewScaleEnable(boolean enable);

    public abstract void setVideoEncoderParam(RTCConstant.ERTCVideoEncParam encParam);

    public abstract void setVideoEncoderParam(RTCConstant.ERTCVideoEncParam encParam, boolean forceOrientation);

    public abstract void enterRoom(RTCConstant.EnterParam enterParam, RTCConstant.Scene rtcRole);

    /**
     * Meeting form of room entry taking one parameter object, alongside the form above that takes
     * a separate scene role.
     */
    public abstract void enterRoom(RTCConstant.EnterMeetingParam enterMeetingParam);

    public abstract void setSensorMode(int sensorMode);

    public abstract void exitRoom();

    public abstract void dissolveRoom();

    /**
     * Subscription switches per remote userId: video by stream type here, audio by the method
     * below, and automatic audio subscription by autoSubscribeAudio.
     */
    public abstract void subScribe(String userId, int streamType, boolean enable);

    public abstract void subScribeAudio(String userId, boolean enable);

    public abstract void autoSubscribeAudio(boolean isAutoSubscribeAudio);

    public abstract void setCameraTextureCallback(RTCPreviewTextureCallBack textureCallback);

    public abstract AudioManager getAudioManager();

    public abstract void enableHardAec(boolean enable);

    public abstract void setQualityInterval(int interval);

    public abstract void enableRoomSound(boolean enable);

    public abstract void enableLocalAudio(boolean enable);

    public abstract void enableLocalVideo(boolean enable);

    public abstract void enableAudioVolumeEvaluation(int interval);

    public abstract void setSpeakerPhoneOn(boolean on);

    public abstract void switchCamera();

    public abstract void setHardDecodePriority(boolean hardDecodePriority);


    // ****** audio start *********

    public abstract void updateRouterDevice();

    public abstract void switchRouter(EZAudioRouterMenu ezAudioRouterMenu);

    /**
     * Takes the listener object to register; the unregister method below takes the same type.
     */
    public abstract void registerAudioDevicesStateEvent(EZRouterEvent audioRouterEvent);

    public abstract void unregisterAudioDevicesStateEvent(EZRouterEvent audioRouterEvent);

    public abstract void releaseAudioRouter();

    public abstract void useCustomAudioRoute(boolean useCustomAudio);

    public abstract boolean isBluetoothConnect();

    public abstract boolean isHeadphonesPlugged();

    // ****** audio end *********
    public abstract int sendCustomMsg(String msg);

    public abstract void setLogLevelDebug(RTCConstant.BavLogLevel bavLogLevel);

    public abstract void setDocLogEnable(boolean docLog);

    /**
     * 桌面共享
     */
    public abstract void initShareScreen(String deviceName, final OnApplyResultListener listener);

    public abstract void setScreenShareWindow(VideoCanvasView view);

    public abstract void setScreenShareEncoderParam(RTCConstant.ERTCVideoEncParam videoEncParam);

    public abstract void requestShareScreenPermission(Activity activity, int fragmentPosition);

    /**
     * Signature mirrors Activity.onActivityResult, with a Service added.
     */
    public abstract void onScreenShareActivityResult(int requestCode,  int resultCode, Intent data,
                                                      Service service);

    public abstract void stopScreenShare();

    public abstract void forceCloseOtherScreenShare();

    public abstract int getDecodeEngine(String codecName);

    /**
     * 设置音频设置log
     */
    public abstract void setERTCDebugAudioLog(boolean ertcDebugLog);

    /**
     * 设置视频设置log
     */
    public abstract void setERTCDebugVideoLog(boolean ertcDebugLog);

    /**
     * Takes detectMode, detectType and speedTimes as plain ints, with no range checked at this
     * level; stopSpeedTest is its counterpart.
     */
    public abstract void startSpeedTest(int detectMode, int detectType, int speedTimes);
    public abstract void stopSpeedTest();

    public abstract void setAudioRouterCheckParams(int retryTime, int delayTime);

    public abstract void enableAudioDataCallback(boolean enable);


    /**
     * Callback passed to init: onInitialization receives the created engine, onError an integer
     * error code.
     */
    public interface OnInitListener {
        void onInitialization(ERTCEngine engine);

        /**
         * @param errorCode 错误码
         */
        void onError(int errorCode);
    }

}
