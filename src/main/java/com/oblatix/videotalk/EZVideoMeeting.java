/*
 * Public meeting API: each call is forwarded to one EZVideoMeetingImpl created from the context.
 * Joining, publishing, unpublishing and subscribing are also recorded in
 * EZVideoTalkLogReportManager. Publish and unpublish events reuse one number per stream: 1 around
 * camera video, 2 around audio, 7 around screen sharing, plus 11 for the dual stream. Timestamps
 * come from elapsedRealtime, so wall-clock changes do not skew durations. Static members call the
 * native JNAApi directly. The nested callback types give overridable defaults and listener
 * contracts.
 */
package com.oblatix.videotalk;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.Surface;

import com.oblatix.mediarecoder.camera.CameraListener;
import com.oblatix.mediarecoder.configuration.AECParam;
import com.oblatix.mediarecoder.configuration.AGCParam;
import com.oblatix.mediarecoder.configuration.AudioConfiguration;
import com.oblatix.mediarecoder.configuration.CameraConfiguration;
import com.oblatix.mediarecoder.configuration.VideoConfiguration;
import com.oblatix.mediarecoder.video.effect.BeautyParams;
import com.oblatix.mediarecoder.video.effect.FilterType;
import com.oblatix.videotalk.videomeeting.ConstVideoMeeting;
import com.oblatix.videotalk.videomeeting.SpeedTestParam;
import com.oblatix.videotalk.videomeeting.VideoMeetingParam;

public class EZVideoMeeting {

    private EZVideoMeetingImpl impl;
    /**
     * Bound to the same impl in the constructor and released after it in release().
     */
    private final EZVideoTalkLogReportManager logReportManager = new EZVideoTalkLogReportManager();

    public EZVideoMeeting(Context context) {
        impl = new EZVideoMeetingImpl(context);
        logReportManager.initInner(context, impl);
    }

    /**
     * set local view
     *
     * @param surface
     */
    public void setLocalView(Surface surface) {
        // Chains to data type 0 with no activity.
        this.setLocalView(surface, null);
    }

    /**
     * set local view
     *
     * @param surface
     */
    public void setLocalView(Surface surface, Activity activity) {
        // Uses data type 0 and goes through the logging overload below.
        this.setLocalView(surface, 0, activity);
    }

    /**
     * set remote view
     *
     * @param surface        display all remote view
     * @param dataType       decode type
     * @param streamTypeEnum stream type
     * @return if success then return 0 else return error code
     */
    public int setRemoteWindow(Surface surface, int dataType, ConstVideoMeeting.StreamState streamTypeEnum ) {
        // Returns the impl's code unchanged: 0 on success, otherwise an error code.
        return impl.setRemoteWindow(surface, dataType, streamTypeEnum);
    }

    /**
     * subscribe stream
     *
     * @param volumeSize     one of the four values(0 ,1 ,2, 3)  1 is always suggested
     * @param streamTypeEnum stream type
     * @return
     */
    public int reSubscribeStream(int volumeSize , ConstVideoMeeting.StreamState streamTypeEnum) {
        return impl.reSubscribeStream(volumeSize,streamTypeEnum);
    }

    /**
     * set remote view display rule
     *
     * @param dataType    decode type
     * @param displayType display all or clip
     */
    public void setRemoteScaleType(int dataType, ConstVideoMeeting.ScaleType displayType) {
        // The data type selects which decoded window the rule applies to.
        impl.setScaleType(dataType,displayType);
    }

    /**
     * set local view display rule
     *
     * @param displayType display all or clip
     */
    public void setLocalScaleType(ConstVideoMeeting.ScaleType displayType) {
        impl.setLocalScaleType(displayType);
    }

    /**
     * enter meeting room, result by onNotify(callback)
     *
     * @param videoMeetingParam
     */
    public void enterMeeting(VideoMeetingParam videoMeetingParam) {
        long currentTime = SystemClock.elapsedRealtime();
        // The join event is opened before the request so its duration includes the impl call.
        logReportManager.startJoinRoom(currentTime, videoMeetingParam);
        int joinRet = impl.enterMeeting(videoMeetingParam);
        // A nonzero return closes the join event at once with the server and error code; a zero
        // return leaves it open, as the outcome is delivered later through onNotify.
        if (0 != joinRet) {
            logReportManager.endJoinRoom(videoMeetingParam.stsServer, joinRet);
        }
    }

    /**
     * exit meeting room
     */
    public void exitMeeting() {
        // Quit is logged with code 0 before the impl leaves the room.
        logReportManager.quitRoom(0);
        impl.exitMeeting();
    }

    /*
        结束会议
     */
    /**
     * dissolve meeting, result by onError(callback)
     */
    public void dissolveMeeting() {
        impl.dissolveMeeting();
    }

    public int startSpeedTest(SpeedTestParam speedTestParam) {
        return impl.startSpeedTest(speedTestParam);
    }

    public int stopSpeedTest() {
        return impl.stopSpeedTest();
    }

    public void setSpeedTestCallBack(EZSpeedTestCallBack speedTestCallBack) {
        impl.setSpeedTestCallBack(speedTestCallBack);
    }

    public String getStatistics() {
        return impl.getStatistics();
    }

    /*
        音、视频推流相关
     */
    /**
     * Start video push(stream push), result by onNotify(callback)
     */
    public void startVideo() {
        // No publish event is opened here; camera video publishing is timed from setLocalView with
        // a non-null surface.
        impl.startVideo(true);
    }

    /**
     * Stop video push(stream push)
     */
    public void stopVideo() {
        // The unpublish event for camera video brackets the impl call, so its duration covers the
        // stop.
        logReportManager.startUnpublish(1);
        impl.stopVideo(true);
        logReportManager.endUnpublish(1);
    }

    /**
     * 开启双流模式
     */
    public void enableDualVideoStreamMode(boolean isEnable) {
        impl.enableDualVideoStreamMode(isEnable);
    }

    /**
     * Start audio push(stream push), result by onNotify(callback)
     */
    public void startAudio() {
        long currentTime = SystemClock.elapsedRealtime();
        // Audio publishing is timed from here, and stopAudio closes it with the matching number 2.
        logReportManager.startPublish(2, currentTime);
        impl.startAudio();
    }

    public void stopAudio() {
        // Start and end surround the impl call so the unpublish time covers stopping audio.
        logReportManager.startUnpublish(2);
        impl.stopAudio();
        logReportManager.endUnpublish(2);
    }

    /**
     * set camera config
     *
     * @param cameraConfiguration
     */
    public void setPreviewConfig(CameraConfiguration cameraConfiguration) {
        impl.setPreviewConfig(cameraConfiguration);
    }

    public void setHEVCFirst() {
        impl.setHEVCFirst();
    }

    /**
     * set video encode config
     *
     * @param videoConfiguration
     */
    public void setVideoConfig(VideoConfiguration videoConfiguration) {
        impl.setVideoConfig(videoConfiguration);
    }

    public void setSmallVideoConfig(VideoConfiguration videoConfiguration) {
        impl.setSmallVideoConfig(videoConfiguration);
    }

    /**
     * set audio encode config
     *
     * @param audioConfiguration
     */
    public void setAudioConfiguration(AudioConfiguration audioConfiguration) {
        impl.setAudioConfiguration(audioConfiguration);
    }

    /**
     * set agc mode
     * @param mode  -1关闭，1 Adaptive Analog Mode 2 Adaptive Digital Mode 3 Fixed Digital Mode
     */
    public void setAgcType(int mode) {
        // Passed through unchanged; the mode values are interpreted by the impl.
        impl.setAgcType(mode);
    }

    public void setPlayANREnable(boolean isEnable) {
        impl.setPlayANREnable(isEnable);
    }

    public void setCaptureANRAlgorithm(AudioConfiguration.ANRAlgorithm anrAlgorithm, String key) {
        impl.setCaptureANRAlgorithm(anrAlgorithm, key);
    }

    public void setAECParam(AECParam aecParam) {
        impl.setAECParam(aecParam);
    }

    public void setAGCParam(AGCParam agcParam) {
        impl.setAGCParam(agcParam);
    }

    public void setOnPCMListener(OnPCMListener onPCMListener) {
        impl.setOnPCMListener(onPCMListener);
    }

    public void inputAudioCaptureData(byte[] pcmData, int timeStamp) {
        // The caller supplies PCM bytes and their timestamp directly to the impl.
        impl.inputAudioCaptureData(pcmData, timeStamp);
    }

    /**
     * 屏幕共享视频配置
     *
     * @param sharedScreenVideoConfigeration
     */
    public void setShareScreenConfig(VideoConfiguration sharedScreenVideoConfigeration) {
        impl.setShareScreenConfig(sharedScreenVideoConfigeration);
    }

    /**
     * 初始化并申请屏幕共享
     *
     * @param appKey
     * @param screenStartListener
     */
    public void initShareScreen(String appKey, OnScreenStartListener screenStartListener) {
        // The listener reports the share outcome through onScreenShareResult.
        impl.initShareScreen(appKey, screenStartListener);
    }

    /**
     * 请求屏幕共享权限
     *
     * @param activity
     * @param requestCode
     */
    public void requestShareScreenPermission(Activity activity, int requestCode) {
        impl.requestShareScreenPermission(activity, requestCode);
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data, Service mediaProjectionService) {
        long currentTime = SystemClock.elapsedRealtime();
        // The screen-share publish event opens before the result is forwarded, whatever resultCode
        // is.
        logReportManager.startPublish(7, currentTime);
        impl.onActivityResult(requestCode, resultCode, data, mediaProjectionService);
    }


    /*
        屏幕共享
     */

    /**
     * 停止屏幕共享
     */
    public void stopShareScreen() {
        logReportManager.startUnpublish(7);
        // Type 0 ends this client's own share and is logged as unpublish 7.
        impl.stopShareScreenWithType(0);
        logReportManager.endUnpublish(7);
    }

    public void forceCloseOtherScreenShare() {
        // Uses type 3 and, unlike stopShareScreen, logs nothing.
        impl.stopShareScreenWithType(3);
    }

    public void setMsgCallBack(EZVideoMeetingCallBack msgCallBack) {
        impl.setMsgCallBack(msgCallBack);
    }

    public void setLogCallback(EZLogCallback logCallback) {
        impl.setLogCallback(logCallback);
    }

    /*
        API
     */

    /**
     * 开启音量上报时间间隔/ms。0 为关闭，建议 interval >= 200
     *
     * @param interval
     */
    public void enableAudioVolumeEvaluation(int interval) {
        // An interval of 0 turns reporting off.
        impl.enableAudioVolumeEvaluation(interval);
    }

    public void setSpeakerPhoneOn(boolean on) {
        impl.setSpeakerPhoneOn(on);
    }

    public int sendCustomMsg(String jsonMsg) {
        return impl.sendCustomMsg(jsonMsg);
    }

    public void setSensorMode(int mode) {
        impl.setSensorMode(mode);
    }

    public int setDisplayRegion(int type, int x, int y, int width, int height, int normalType) {
        return impl.setDisplayRegion(type, x, y, width, height, normalType);
    }

    public float getLastScale(int type, int normalType) {
        return impl.getLastScale(type, normalType);
    }

    public int zoomMove(int index, int type, float x, float y, int width, int height) {
        return impl.zoomMove(index, type, x, y, width, height);
    }

    public int zoomScale(int index, int type, float scale, float x, float y, int width, int height) {
        return impl.zoomScale(index, type, scale, x, y, width, height);
    }

    public void refreshWindow(int dataType) {
        impl.refreshWindow(dataType);
    }

    public int subScribe(int volumeSize, ConstVideoMeeting.StreamState streamTypeEnum, boolean displayWindow) {
        if (displayWindow) {
            // Showing a window logs the subscription and starts a first-display timer keyed by
            // volumeSize; hiding logs an unsubscribe instead.
            logReportManager.subscribeEvent(volumeSize, streamTypeEnum);
            logReportManager.startSubscriptionPlotTimeEvent(volumeSize);
        } else {
            logReportManager.unsubscribeVideo(volumeSize, streamTypeEnum);
        }
        // The impl is called in both cases and its result returned.
        return impl.subScribe(volumeSize, streamTypeEnum, displayWindow);
    }

    public void subScribeAudio(int userId, boolean subAudioClient) {
        impl.subScribeAudio(userId, subAudioClient);
    }

    public int setRemoteView(Surface surface, int dataType, int streamTypeEnum) {
        // Overload taking the stream type as an int instead of the enum.
        return impl.setRemoteWindow(surface, dataType, streamTypeEnum);
    }

    public void setLocalView(Surface surface, int dataType) {
        this.setLocalView(surface, dataType, null);
    }

    public void setLocalView(Surface surface, int dataType, Activity activity) {
        // Logging happens only for a non-null surface; a null surface is passed through unlogged.
        if (surface != null) {
            long currentTime = SystemClock.elapsedRealtime();
            logReportManager.startPublish(1, currentTime);
            //判断是否是双流推送
            if (impl.isEnableDualVideoStreamMode()) {
                // In dual-stream mode a second publish event, 11, opens with its own timestamp.
                logReportManager.startPublish(11, SystemClock.elapsedRealtime());
            }
        }
        impl.setLocalView(surface, dataType, activity);
    }

    /**
     * 获取 preview Surface 句柄
     */
    public Surface getLocalView(int dataType) {
        return impl.getLocalView(dataType);
    }

    /**
     * 开启扬声器输出（默认开启）
     *
     * @param enable
     */
    public void enableRoomSound(boolean enable) {
        impl.enableRoomSound(enable);
    }

    /**
     * If you want to set hard decode priority,please call this method first.true means hard decode is prior
     *
     * @param isPriority true or false
     */
    public static void setHardDecodePriority(boolean isPriority) {
        // Static and global to the native layer, so it affects every instance; true maps to 1 and
        // false to 0.
        JNAApi.sJNAApi.ez_talk_setHardDecode(isPriority ? 1 : 0);
    }

    /**
     * 设置是否开启硬解
     *
     * @param dataType
     * @param uiWnd
     */
    public void setHardDecodePriority(int dataType, boolean uiWnd) {
        impl.setHardDecodePriority(dataType, uiWnd);
    }

    public int getDecodeEngine(int dataType) {
        return impl.getDecodeEngine(dataType);
    }

    /**
     * 检查解码硬性条件（是否显示解码信息）
     *
     * @param showInfo
     */
    public static void checkHardCondition(boolean showInfo) {
        // Static, so it can run before any meeting instance exists.
        EZVideoMeetingImpl.checkHardCondition(showInfo);
    }

    /**
     * release resource
     */
    public void release() {
        // The impl is released before the log manager.
        impl.release();
        logReportManager.release();
    }

    public void setOnDisplayListener(OnDisplayListener callback) {
        impl.setOnDisplayListener(callback);
    }


    /**
     * Set the log level of the underlying service.
     */
    public void setBavLogLevel(ConstVideoMeeting.BavLogLevel logLevel) {
        impl.setBavLogLevel(logLevel);
    }

    public static void setQualityIntervalByMs(int interval) {
        // Static native setting, interval in milliseconds, applied to every instance.
        JNAApi.sJNAApi.ez_set_qualityInterval(interval);
    }

    /**
     * Set beauty params
     */
    public void setBeautyParam(BeautyParams beautyParams) {
        impl.setBeautyParam(beautyParams);
    }

    public void setFilter(FilterType type, float ratio) {
        impl.setFilter(type, ratio);
    }

    public void switchCamera() {
        impl.switchCamera();
    }

    public void setCameraDataCallback(OnCameraDataCallback l) {
        impl.setCameraDataCallback(l);
    }

    public void setCameraOpenListener(CameraListener cameraListener) {
        impl.setCameraOpenListener(cameraListener);
    }

    public int setRecordSource(int type) {
        return impl.setRecordSource(type);
    }

    public int setPlayStreamType(int playStreamType) {
        return impl.setPlayStreamType(playStreamType);
    }

    /**
     * enable log report
     */
    public void enableLogReport(String url, String appKey, String sessionId) {
        // Only the log manager is configured; the impl is not involved.
        logReportManager.enableLogReport(url, appKey, sessionId);
    }

    public void setCameraTextureCallback(OnCameraTextureCallback cameraTextureCallback) {
        impl.setCameraTextureCallback(cameraTextureCallback);
    }


    /**
     * Abstract with a concrete default, so subclasses override only what they need.
     */
    public abstract static class OnCameraDataCallback {
        /**
         * 相机原始数据
         *
         * @param nv21buffer
         */
        public Rect onPreviewData(byte[] nv21buffer) {
            // The default returns no Rect.
            return null;
        }
    }

    public abstract static class OnCameraTextureCallback {
        //摄像头输出的Surface Texture
        //GL_CALLBACK_TEXTUREID
        //纹理生成在EGL_GET_CONTEXT线程，更新在EGL_DISPLAY线程
        public int onPreviewTexture(int cameraTextureId) {
            // The default hands back the camera texture id unchanged.
            return cameraTextureId;
        }
    }

    public interface OnScreenStartListener {
        //0表示成功，否则为错误码
        public void onScreenShareResult(int result);
    }

    public interface OnPCMListener {
        /**
         * Receives a PCM buffer and the number of valid bytes in it.
         */
        public void onPCMCallback(byte[] pcm, int len);

        public void onAudioFormat(int channelCount, int sampleRate);
    }

    public interface OnDisplayListener {
        /**
         * Both flags are ints, not booleans.
         */
        public void onDisplay(int isPLay, int isCapture);
    }

}
