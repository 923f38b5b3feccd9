/*
 * Wraps a lower-level engine object and forwards most calls to it, while keeping a small worker
 * pool, log files and statistics reporting around it. initInner must run first: it starts file
 * logging, then sets up network settings on the pool, gets the base engine from ErtcEngineManger,
 * and wires in the statistics manager. Until that background task has set baseEngine, nearly every
 * forwarding method does nothing or returns a default value. Some calls are queued on the shared
 * pool (room entry with a scene, local audio and video toggling, room-info lookups); the rest run
 * directly on the caller's thread. The room and user recorded by enterRoom are later stamped onto
 * every statistics record the listener submits.
 */
package com.ez.ertcengine.impl;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;

import com.ez.baselib.utils.LogFileService;
import com.ez.baselib.utils.LogUtil;
import com.ez.baselib.utils.SPUtils;
import com.ez.basertc.OnApplyResultListener;
import com.ez.basertc.RTCCallBack;
import com.ez.basertc.RTCConstant;
import com.ez.basertc.RTCListener;
import com.ez.basertc.RTCPreviewTextureCallBack;
import com.ez.basertc.RTCSpeedTestListener;
import com.ez.basertc.api.BaseEngineInterface;
import com.ez.basertc.mode.EZRtcAdapterStrategy;
import com.ez.basertc.mode.EZRtcConferenceInfo;
import com.ez.basertc.utils.ConnectionDetector;
import com.ez.basertc.utils.audiorouter.EZAudioRouterMenu;
import com.ez.basertc.utils.audiorouter.EZRouterEvent;
import com.ez.basertc.view.VideoCanvasView;
import com.ez.dclog.EZDcLogManager;
import com.ez.dclog.EZDcLogPresenter;
import com.ez.dclog.RTCStatsListener;
import com.ez.dclog.RtcStatisticSubmitListener;
import com.ez.dclog.params.ERTCDetailStatistics;
import com.ez.dclog.params.ERTCMainStat;
import com.ez.dclog.utils.SystemUtils;
import com.ez.ertcengine.ERTCEngine;
import com.ez.network.BaseRTC;
import com.ez.network.RestfulUtils;
import com.ez.rtcplugin.ErtcEngineManger;

import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * @hidden
 */
public class ERTCEngineImpl extends ERTCEngine {

    /**
     * Volatile because it is written on a pool thread inside the initInner task but read on
     * callers' threads. Null means init has not finished, or the manager returned no engine.
     */
    private volatile BaseEngineInterface baseEngine;
    /**
     * Kept from initInner. enterRoom checks it, and getERtcInfo reads appId from it inside its
     * pool tasks.
     */
    private RTCConstant.RTCEngineConfig engineConfig;
    /**
     * Created once by initInner and handed to the base engine through setCupExecutorService.
     * destroy shuts it down and clears it, so the next initInner builds a new one.
     */
    private ExecutorService cpuThreadPool;

    private Context context;
    /**
     * Only set when docLogEnable is true at the moment the init task runs, so it can stay null for
     * the whole life of the object.
     */
    private EZDcLogManager dcLogManager;
    /**
     * Read only inside the init task, so setDocLogEnable affects the statistics wiring only if it
     * is called before that task runs.
     */
    private boolean docLogEnable = true;

    /**
     * Written by each enterRoom overload and read by statisticSubmitListener, so statistics always
     * carry the most recently entered room.
     */
    private String roomId;
    private String userId;

    /**
     * Detaches the pool from the base engine before destroying it, so the engine stops using the
     * pool first. shutdown lets already queued tasks finish but accepts no new ones. Later
     * pool-based calls see the null pool and are skipped.
     */
    public synchronized void destroy() {
        if (baseEngine != null) {
            baseEngine.setCupExecutorService(null);
            baseEngine.destroy();
        }
        if (cpuThreadPool != null) {
            cpuThreadPool.shutdown();
        }
        cpuThreadPool = null;
        LogFileService.stop();
    }

    //初始化
    public void initInner(final RTCConstant.RTCEngineConfig engineConfig, final ERTCEngine.OnInitListener listener) {
        // Stored before anything else so the later guards and the appId lookups see this config.
        this.engineConfig = engineConfig;
        LogUtil.setLogLevel(engineConfig.logLevel);
        RestfulUtils.init(engineConfig.context);//网络请求初始化
        if (cpuThreadPool == null) {
            // A scheduled pool with three core threads, so separately submitted tasks may run at
            // the same time. Submission order does not guarantee completion order.
            cpuThreadPool = Executors.newScheduledThreadPool(3);
        }


        // File logging starts only when a log path is given. The name uses a four-digit year, the
        // month (Calendar months are zero-based, hence +1), the day and the hour, so a start in
        // the first month yields month digits 01. Two starts in the same hour therefore get the
        // same file name.
        if (!TextUtils.isEmpty(engineConfig.logPath)) {
            Calendar calendar = Calendar.getInstance();
            // Locale.CHINA pins the number formatting rather than following the device's default
            // locale.
            String fileName = String.format(Locale.CHINA,
                    "/log_%04d%02d%02d_%02d",
                    calendar.get(Calendar.YEAR),
                    (calendar.get(Calendar.MONTH) + 1),
                    calendar.get(Calendar.DAY_OF_MONTH),
                    calendar.get(Calendar.HOUR_OF_DAY));
            LogFileService.start(engineConfig.logPath + fileName + ".txt", engineConfig.logLevel);
        }
        // Keeps the application context instead of the caller's context, so an Activity passed in
        // the config is not retained; the statistics listener uses this field.
        context = engineConfig.context.getApplicationContext();
        // Everything below runs asynchronously, so initInner returns before baseEngine exists and
        // the listener is called on a pool thread.
        cpuThreadPool.submit(() -> {

            //初始化网络请求配置
            BaseRTC.getInstance().setAppId(engineConfig.appId);
            // The SDK version and app id are set on the shared network singleton before any engine
            // request runs inside this task.
            BaseRTC.getInstance().setVersion(getSDKVersion());
            SPUtils.init(engineConfig.context);
            BaseRTC.getInstance().initHardwareCode();

            // A null result from the manager is reported as error 100002, and every forwarding
            // call then stays a no-op.
            baseEngine = ErtcEngineManger.getEzrtcEngineInstance();
            if (baseEngine != null) {
                // The pool is shared before baseEngine.init runs, so init can already use it.
                baseEngine.setCupExecutorService(cpuThreadPool);
                // The statistics manager is attached before init, so it is in place when the
                // engine starts. When disabled, setRtcStatsListener later has nothing to attach
                // to.
                if (docLogEnable) {
                    dcLogManager = EZDcLogManager.getInstance();
                    dcLogManager.setStatisticListener(statisticSubmitListener);
                    baseEngine.setDcLogManager(dcLogManager);
                }
                baseEngine.init(engineConfig, engineConfig.appId);
                if (listener != null) {
                    // Runs on a pool thread, and only after baseEngine.init has returned.
                    listener.onInitialization(this);
                }
            } else {
                if (listener != null) {
                    // Without an engine, onError(100002) is the only outcome, and onInitialization
                    // is never called.
                    listener.onError(100002);
                }
            }
        });
    }


    /**
     * 设置log级别
     *
     * @param logLevel
     */
    @Override
    public void setLogLevelDebug(RTCConstant.BavLogLevel logLevel) {
        // Like the other guarded forwards below, this is silently dropped if init has not finished
        // or produced no engine.
        if (baseEngine != null) {
            baseEngine.setLogLevelDebug(logLevel);
        }
    }

    /**
     * 设置是否上传数据包监控数据
     *
     * @param enable
     */
    @Override
    public void setDocLogEnable(boolean enable) {
        // Takes effect only for an initInner task that has not yet run. It does not detach a
        // manager that is already attached.
        this.docLogEnable = enable;
    }

    @Override
    public void setERTCDebugVideoLog(boolean videoDataEnable) {
        if (baseEngine != null) {
            baseEngine.setERTCDebugVideoLog(videoDataEnable);
        }

    }

    @Override
    public void setERTCDebugAudioLog(boolean AVDataEnable) {
        if (baseEngine != null) {
            baseEngine.setERTCDebugAudioLog(AVDataEnable);
        }
    }

    /**
     * 设置sdk的监听
     *
     * @param rtcListener
     */
    @Override
    public void setRTCListener(final RTCListener rtcListener) {
        // A listener set before the init task assigns baseEngine is lost and has to be set again
        // afterwards.
        if (baseEngine != null) {
            baseEngine.setRtcListener(rtcListener);
        }
    }

    /**
     * 设置统计监听
     *
     * @param statsListener
     */
    @Override
    public void setRtcStatsListener(final RTCStatsListener statsListener) {
        // Works only after init with statistics enabled; otherwise the listener is dropped.
        if (dcLogManager != null) {
            dcLogManager.setRtcStatsListener(statsListener);
        }
    }

    /**
     * 加入房间
     *
     * @param params
     * @param scene
     */
    @Override
    public synchronized void enterRoom(RTCConstant.EnterParam params, RTCConstant.Scene scene) {
        // Each entry creates a new session id in static fields, shared by every instance.
        // Statistics submitted afterwards carry that id as sid.
        EZDcLogManager.sessionId = UUID.randomUUID().toString();
        EZDcLogManager.userId = params.userId;
        this.userId = params.userId;
        this.roomId = params.roomId;
        // All three must be present; the pool check also prevents a call after destroy from
        // submitting to a null pool.
        if (baseEngine != null && engineConfig != null && cpuThreadPool != null) {
            cpuThreadPool.submit(() -> {
                // Setting the token and entering in the same task guarantees the token is in place
                // before the entry request is made.
                BaseRTC.getInstance().setAccessToken(params.token);
                baseEngine.enterRoom(params, scene);
            });

        }
    }

    /**
     * 加入房间
     *
     * @param params
     */
    @Override
    public void enterRoom(RTCConstant.EnterMeetingParam params) {
        // This overload runs on the caller's thread without the pool, without synchronization and
        // without setting an access token. The numeric room id is stored as text for statistics,
        // for example 42 becomes "42".
        EZDcLogManager.sessionId = UUID.randomUUID().toString();
        EZDcLogManager.userId = params.customerId;
        this.userId = params.customerId;
        this.roomId = String.valueOf(params.roomId);
        if (baseEngine != null && engineConfig != null) {
            baseEngine.enterRoom(params);
        }
    }


    /**
     * 退出房间
     */
    @Override
    public synchronized void exitRoom() {
        // The main statistics session is closed before the engine leaves, whether or not
        // baseEngine is present.
        if (dcLogManager != null) {
            dcLogManager.mainStatExit();
        }
        if (baseEngine != null) {
            baseEngine.exitRoom();
        }
    }

    @Override
    public void dissolveRoom() {
        // Uses the same statistics exit as exitRoom, then dissolves the room instead of only
        // leaving it.
        if (dcLogManager != null) {
            dcLogManager.mainStatExit();
        }
        if (baseEngine != null) {
            baseEngine.dissolveRoom();
        }
    }


    /**
     * 打开/关闭本地视频
     *
     * @param enable true：打开/false：关闭
     */
    @Override
    public synchronized void enableLocalVideo(boolean enable) {

        // Queued on the pool, and baseEngine is re-read when the task runs. If the pool is null,
        // for example after destroy, the request is dropped.
        if (cpuThreadPool != null) {
            cpuThreadPool.submit(() -> {
                if (baseEngine != null) {
                    baseEngine.enableLocalVideo(enable);
                }
            });
        }
    }

    /**
     * 设置本地视频展示的view
     *
     * @param canvasView
     */
    @Override
    public synchronized void setLocalView(VideoCanvasView canvasView) {
        // Runs directly on the caller's thread, unlike enableLocalVideo, so the view is handed
        // over immediately.
        if (baseEngine != null) {
            baseEngine.setLocalPreview(canvasView);
        }
    }

    /**
     * 设置本地美颜的view
     *
     * @param canvasView
     */
    @Override
    public void setBeautyLocalView(VideoCanvasView canvasView) {
        if (baseEngine != null) {
            baseEngine.setBeautyLocalView(canvasView);
        }
    }

    /**
     * 设置视频双流模式
     *
     * @param enable
     */
    @Override
    public synchronized void enableDualStreamMode(boolean enable) {
        if (baseEngine != null) {
            baseEngine.enableDualStreamMode(enable);
        }
    }

    /**
     * 打开/关闭麦克风
     *
     * @param enable true：打开/false：关闭
     */
    @Override
    public synchronized void enableLocalAudio(final boolean enable) {
        // Follows the same queued pattern as enableLocalVideo, so an audio and a video toggle
        // submitted together may run in either order.
        if (cpuThreadPool != null) {
            cpuThreadPool.submit(() -> {
                if (baseEngine != null) {
                    baseEngine.enableLocalAudio(enable);
                }
            });
        }
    }

    /**
     * 切换前后摄像头（旋转摄像头）
     */
    @Override
    public synchronized void switchCamera() {
        if (baseEngine != null) {
            baseEngine.switchCamera();
        }
    }

    /**
     * 设置远端流类型
     */
    @Override
    public synchronized void setRemoteVideoStreamType(String uid, int streamType) {
        if (baseEngine != null) {
            baseEngine.setRemoteVideoStreamType(uid, streamType);
        }
    }

    /**
     * 设置远端展示的view
     *
     * @param canvasView
     */
    @Override
    public synchronized void setRemoteView(String uid, int streamType, VideoCanvasView canvasView) {
        if (baseEngine != null) {
            baseEngine.setRemoteView(uid, streamType, canvasView);
        }
    }

    /**
     * 设置是否使用扬声器播放
     *
     * @param enable true：扬声器/false：听筒
     */
    @Override
    public synchronized void setSpeakerPhoneOn(boolean enable) {
        if (baseEngine != null) {
            baseEngine.setSpeakerPhoneOn(enable);
        }
    }

    /**
     * 启用说话者音量提示
     *
     * @param period 间隔时间
     */
    @Override
    public synchronized void enableAudioVolumeEvaluation(int period) {
        if (baseEngine != null) {
            baseEngine.enableAudioVolumeEvaluation(period);
        }
    }

    /**
     * 发送自定义信息
     *
     * @param msg
     * @return
     */
    @Override
    public int sendCustomMsg(final String msg) {
        if (baseEngine != null) {
            // Returns the engine's own result, or -1 when there is no engine.
            return baseEngine.sendCustomMsg(msg);
        }
        return -1;
    }

    /**
     * 网络测速
     *
     * @param upBandwidth
     * @param downBandwidth
     * @param testInterval
     */
    @Override
    public void startSpeedTest(int upBandwidth, int downBandwidth, int testInterval) {
        if (baseEngine != null) {
            baseEngine.startSpeedTest(upBandwidth, downBandwidth, testInterval);
        }
    }

    /**
     * 停止网络测速
     */
    @Override
    public void stopSpeedTest() {
        if (baseEngine != null) {
            baseEngine.stopSpeedTest();
        }
    }

    /**
     * 网络测速结果监听
     *
     * @param listener
     */
    @Override
    public void setSpeedTestListener(RTCSpeedTestListener listener) {
        if (baseEngine != null) {
            baseEngine.setSpeedTestListener(listener);
        }
    }

    /**
     * 设置网络监测间隔
     *
     * @param internal
     */
    @Override
    public void setQualityInterval(int internal) {
        if (baseEngine != null) {
            baseEngine.setQualityInterval(internal);
        }
    }

    /**
     * 设置硬解码优先
     *
     */
    @Override
    public void setHardDecodePriority(boolean hardPriority) {
        if (baseEngine != null) {
            baseEngine.setHardDecodePriority(hardPriority);
        }
    }

    /**
     * 启用硬件aec
     *
     * @param enable
     */
    @Override
    public void enableHardAec(boolean enable) {
        if (baseEngine != null) {
            baseEngine.enableHardAec(enable);
        }
    }

    @Override
    public int getDecodeEngine(String uid) {
        if (baseEngine != null) {
            return baseEngine.getDecodeEngine(uid);
        }
        // 0 is returned when no engine exists, so callers cannot tell that apart from an engine
        // answer of 0.
        return 0;
    }

    @Override
    public void setSensorMode(int mode) {
        if (baseEngine != null) {
            baseEngine.setSensorMode(mode);
        }
    }

    /**
     * 设置显示区域
     *
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    @Override
    public void setDisplayRegion(int left, int top, int right, int bottom) {
        if (baseEngine != null) {
            baseEngine.setDisplayRegion(left, top, right, bottom);
        }
    }

    /**
     * 订阅流
     *
     * @param uid
     * @param streamType
     * @param isSubscribe
     */
    @Override
    public void subScribe(String uid, int streamType, boolean isSubscribe) {
        if (baseEngine != null) {
            baseEngine.subScribe(uid, streamType, isSubscribe);
        }
    }

    /**
     * 订阅流
     *
     * @param uid
     * @param isSubscribe
     */
    @Override
    public void subScribeAudio(String uid, boolean isSubscribe) {
        if (baseEngine != null) {
            baseEngine.subScribeAudio(uid, isSubscribe);
        }
    }

    /**
     * 当view布局发生变化的时候，重新设置一次新的view
     *
     * @param canvasView
     * @param remoteUserId 远端流的id
     */

    @Override
    public void setRemoteViewChanged(VideoCanvasView canvasView, String remoteUserId) {
        if (baseEngine != null) {
            baseEngine.setRemoteViewChanged(canvasView, remoteUserId);
        }
    }

    @Override
    public void setLocalViewChanged(VideoCanvasView canvasView) {
        if (baseEngine != null) {
            baseEngine.setLocalViewChanged(canvasView);
        }
    }

    /**
     * 设置共享画面是否可缩放
     *
     * @param enable
     */
    @Override
    public void setShareViewScaleEnable(boolean enable) {
        if (baseEngine != null) {
            baseEngine.setShareViewScaleEnable(enable);
        }
    }

    /**
     * 开启/关闭房间内的声音
     *
     * @param enable
     */
    @Override
    public void enableRoomSound(boolean enable) {
        if (baseEngine != null) {
            baseEngine.enableRoomSound(enable);
        }
    }


    /**
     * 设置美颜强度
     *
     * @param whitenessIntensity  美白的强度
     * @param smoothnessIntensity 美颜的强度
     * @param ruddyIntensity      红润的强度
     */
    @Override
    public void setBeautyConfig(float whitenessIntensity, float smoothnessIntensity, float ruddyIntensity) {
        if (baseEngine != null) {
            baseEngine.setBeautyConfig(whitenessIntensity, smoothnessIntensity, ruddyIntensity);
        }
    }

    /**
     * @param enable 是否需要美颜
     */
    @Override
    public void setBeautyEnable(boolean enable) {
        if (baseEngine != null) {
            baseEngine.setBeautyEnable(enable);
        }
    }

    /**
     * 设置滤镜效果
     *
     * @param filter    滤镜类型
     * @param intensity 滤镜强度
     */
    @Override
    public void setBeautyFilter(int filter, float intensity) {
        if (baseEngine != null) {
            baseEngine.setBeautyFilter(filter, intensity);
        }
    }

    @Override
    public void forceCloseOtherScreenShare() {
        if (baseEngine != null) {
            baseEngine.forceCloseOtherScreenShare();
        }
    }

    /**
     * 相机纹理数据回调
     *
     * @param callBack
     */
    @Override
    public void setCameraTextureCallback(RTCPreviewTextureCallBack callBack) {
        if (baseEngine != null) {
            baseEngine.setCameraTextureCallback(callBack);
        }
    }


    @Override
    public EZRtcAdapterStrategy getAdapterStrategy() {
        if (baseEngine != null) {
            return baseEngine.getAdapterStrategy();
        }
        // Null before init completes; callers must check for it.
        return null;
    }

    /**
     * 获取房间信息
     *
     * @param roomId   房间id
     * @param userId   用户id
     * @param callBack 回调
     */
    @Override
    public void getERtcInfo(String roomId, String userId, final RTCCallBack<EZRtcConferenceInfo> callBack) {
        // Returns silently when the pool is null, that is before initInner or after destroy, and
        // the callback is then never invoked.
        if (cpuThreadPool == null) return;
        cpuThreadPool.submit(() -> {
            if (baseEngine != null) {
                // engineConfig.appId is read when the task runs, so it comes from the latest
                // initInner call.
                baseEngine.getERtcInfo(engineConfig.appId, roomId, userId, callBack);
            }
        });

    }

    /**
     * 是否自动订阅音频
     *
     * @param auto
     */
    @Override
    public void autoSubscribeAudio(boolean auto) {
        if (baseEngine != null) {
            baseEngine.autoSubscribeAudio(auto);
        }
    }

    /**
     * 启用SDK内部录制与播放设备数据
     *
     * @param enable
     */
    @Override
    public void enableAudioDataCallback(boolean enable) {
        if (baseEngine != null) {
            baseEngine.enableAudioDataCallback(enable);
        }
    }

    /**
     * 启用自定义音频路由模块
     *
     * @param customAudioRoute
     */

    @Override
    public void useCustomAudioRoute(boolean customAudioRoute) {
        if (baseEngine != null) {
            baseEngine.useCustomAudioRoute(customAudioRoute);
        }
    }


    /**
     * 获取房间信息
     *
     * @param roomId   房间id
     * @param userId   用户id
     * @param bizType  服务类型
     * @param callBack 回调
     */
    @Override
    public void getERtcInfo(String roomId, String userId, String bizType, final RTCCallBack<EZRtcConferenceInfo> callBack) {
        if (cpuThreadPool == null) return;
        // Same flow as the three-argument overload, with the service type passed through as well.
        cpuThreadPool.submit(() -> {
            if (baseEngine != null) {
                baseEngine.getERtcInfo(engineConfig.appId, roomId, userId, bizType, callBack);
            }
        });
    }

    /**
     * 更新音频路由设备
     */
    @Override
    public void updateRouterDevice() {
        if (baseEngine != null) {
            baseEngine.updateRouterDevice();
        }
    }

    @Override
    public boolean isHeadphonesPlugged() {
        if (baseEngine != null) {
            return baseEngine.isHeadphonesPlugged();
        }
        // False means either no headset or no engine.
        return false;
    }

    @Override
    public boolean isBluetoothConnect() {
        if (baseEngine != null) {
            return baseEngine.isBluetoothConnect();
        }
        // False also covers the case where no engine exists yet.
        return false;
    }


    /**
     * 释放音频路由对象和关闭音频路由监听
     */
    @Override
    public void releaseAudioRouter() {
        if (baseEngine != null) {
            baseEngine.releaseAudioRouter();
        }
    }

    /**
     * 注册音频设备状态事件
     *
     * @param routerEvent
     */
    @Override
    public void registerAudioDevicesStateEvent(EZRouterEvent routerEvent) {
        if (baseEngine != null) {
            baseEngine.registerAudioDevicesStateEvent(routerEvent);
        }
    }

    /**
     * 取消音频设备状态事件
     *
     * @param routerEvent
     */
    @Override
    public void unregisterAudioDevicesStateEvent(EZRouterEvent routerEvent) {
        if (baseEngine != null) {
            baseEngine.unregisterAudioDevicesStateEvent(routerEvent);
        }
    }

    /**
     * 设置音频路由检测次数和间隔
     *
     * @param checkTime     检测次数
     * @param checkInterval 检测间隔
     */
    @Override
    public void setAudioRouterCheckParams(int checkTime, int checkInterval) {
        if (baseEngine != null) {
            baseEngine.setAudioRouterCheckParams(checkTime, checkInterval);
        }
    }

    @Override
    public AudioManager getAudioManager() {
        if (baseEngine != null) {
            return baseEngine.getAudioManager();
        }
        // Null until an engine exists.
        return null;
    }

    /**
     * 切换音频通道
     *
     * @param routerMenu
     */
    @Override
    public void switchRouter(EZAudioRouterMenu routerMenu) {
        if (baseEngine != null) {
            baseEngine.switchRouter(routerMenu);
        }
    }

    @Override
    public synchronized void setVideoEncoderParam(RTCConstant.ERTCVideoEncParam param) {
        if (baseEngine != null && param != null) {
            // A null param is ignored. This overload always passes false for orientation
            // adjustment.
            baseEngine.setVideoEncoderParam(param, false);
        }
    }

    @Override
    public void setSmallVideoEncodeParam(RTCConstant.ERTCVideoEncParam param) {
        if (baseEngine != null && param != null) {
            // Same as the large-stream variant: a null param is ignored and false is passed for
            // orientation.
            baseEngine.setSmallVideoEncodeParam(param, false);
        }
    }

    @Override
    public void setSmallVideoEncodeParam(RTCConstant.ERTCVideoEncParam param, boolean needAdjustOritention) {
        if (baseEngine != null && param != null) {
            baseEngine.setSmallVideoEncodeParam(param, needAdjustOritention);
        }
    }

    @Override
    public synchronized void setVideoEncoderParam(RTCConstant.ERTCVideoEncParam param, boolean needAdjustOrientation) {
        if (baseEngine != null && param != null) {
            baseEngine.setVideoEncoderParam(param, needAdjustOrientation);
        }
    }

    @Override
    public void setScreenShareWindow(VideoCanvasView canvasView) {
        if (baseEngine != null) {
            baseEngine.setScreenShareWindow(canvasView);
        }
    }

    //设置共享屏幕参数
    @Override
    public void setScreenShareEncoderParam(RTCConstant.ERTCVideoEncParam encParams) {
        // A null encoder parameter is ignored rather than forwarded.
        if (baseEngine != null && encParams != null) {
            baseEngine.setScreenShareEncoderParam(encParams);
        }
    }

    //开启共享屏幕的前置参数设置
    @Override
    public void initShareScreen(String appName, OnApplyResultListener listener) {
        if (baseEngine != null) {
            baseEngine.initShareScreen(appName, listener);
        }
    }

    //请求屏幕截取
    @Override
    public void requestShareScreenPermission(Activity activity, int requestCode) {
        if (baseEngine != null) {
            baseEngine.requestShareScreenPermission(activity, requestCode);
        }
    }

    /**
     * 处理屏幕共享权限请求的结果
     */
    @Override
    public void onScreenShareActivityResult(int requestCode, int resultCode, Intent intent, Service forService) {
        if (baseEngine != null) {
            // Passes the permission result on unchanged, together with the service the engine
            // should use.
            baseEngine.onScreenShareActivityResult(requestCode, resultCode, intent, forService);
        }
    }

    @Override
    public void stopScreenShare() {
        if (baseEngine != null) {
            baseEngine.stopScreenShare();
        }
    }

    /**
     * Registered with the statistics manager in the init task; both callbacks fill in this
     * instance's current room, user and the static session id before submitting. String.valueOf
     * turns a null userId into the text "null" instead of failing.
     */
    private final RtcStatisticSubmitListener statisticSubmitListener = new RtcStatisticSubmitListener() {

        @Override
        public void onDetailStatistics(ERTCDetailStatistics statistics) {
            statistics.roomId = roomId;
            statistics.userId = String.valueOf(userId);
            statistics.sid = EZDcLogManager.sessionId;
            // context is always set before this listener is registered, because initInner assigns
            // it before submitting the task that registers the listener.
            EZDcLogPresenter.getInstance().submit(context.getApplicationContext(), statistics);
        }

        @Override
        public void onMainStatistics(ERTCMainStat mainStat) {
            mainStat.roomId = roomId;
            mainStat.userId = String.valueOf(userId);
            mainStat.sid = EZDcLogManager.sessionId;
            // Only the main record gets device details: the OS release, brand plus model, and the
            // current network type.
            mainStat.osVersion = "Android " + Build.VERSION.RELEASE;
            mainStat.devModel = SystemUtils.getDevBrand() + " " + SystemUtils.getDevModel();
            mainStat.netType = ConnectionDetector.getConnectionType(context);
            EZDcLogPresenter.getInstance().submit(context.getApplicationContext(), mainStat);
        }
    };


}
