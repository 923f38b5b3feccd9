package com.oblatix.videotalk;

import com.oblatix.mediarecoder.configuration.AudioConfiguration;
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

import java.util.Map;

/**
 * Every method is an empty no-op. Subclasses override only the events they handle, and a method
 * that is not overridden ignores its event silently. The abstract modifier stops direct use of the
 * base class.
 */
public abstract class EZVideoMeetingCallBack {
    /**
     * enter room result
     *
     * @param result enter room result
     */
    public void onNotify(int result) {

    }

    public void onJoinSucceed() {

    }

    /**
     * handler server notify
     *
     * @param notify about room notifications
     */
    public void onError(int notify) {

    }

    /**
     * room move out
     *
     * @param reason
     */
    public void onMoveOut(ConstVideoMeeting.MoveRoomReason reason) {

    }

    /**
     * other client recv this msg
     *
     * @param srcUserId source userId
     * @param jsonMsg   message
     * @param length    msg length
     */
    public void onRecvCustomMsg(int srcUserId, byte[] jsonMsg/* Json */, int length) {

    }

    /**
     * result and error are passed as two separate ints.
     */
    public void onQuitRoom(int result, int error) {

    }

    public void onForceStopShareScreen() {

    }

    /**
     * The network quality of a client
     *
     */
    public void onClientNetQuality(int clientId, ConstVideoMeeting.NetQuality currentQuality,
                                   ConstVideoMeeting.NetQuality txQuality) {

    }

    public void onClientAudioAvailable(BavClientAudioAvailable audioAvailable) {
    }

    public void onClientUpdated(BavClientJoinInfo bavClientJoinInfo) {
    }

    public void onJoinRoom(BavClientJoinInfo bavClientJoinInfo) {
    }

    public void onClientVideoAvailable(BavClientVideoAvailable videoAvailable) {
    }

    public void onRemoteAudioStats(BavClientSBavRemoteAudioStats audioStats) {
    }

    public void onLocalAudioStats(BavClientSBavLocalAudioStats audioStats) {
    }

    public void onShareStateChange(BavClientShareAvailable shareAvailable) {
    }

    /**
     * Sharing stream network statistics information
     *
     */
    public void onNetStatistics(BavClientStatistics bav_info) {
    }

    /**
     *
     * 上报远端视频统计信息
     *
     * @param videoStats 远端视频统计信息
     */

    public void onRemoteVideoStats(BavClientSBavRemoteVideoStats videoStats,int renerType,int videoType) {
    }

    /**
     *
     *
     * 上报本地视频统计信息
     *
     * @param videoStats 本地视频统计信息

     */
    public void onLocalVideoStats(BavClientSBavLocalVideoStats videoStats, int videoCaptureStreamType, int videoCaptureType) {
    }

    /**
     * 网络质量回调，数值越小反馈网络质量越差
     *
     * @param usrId 用户Id
     * @param qualityLevel 网络质量（0 - 10,0为最差，10为最好）
     */
    public void onBadNet(int usrId, int qualityLevel) {

    }

    /**
     * 客户端音量反馈
     *
     * @param userId 用户ID
     * @param volume 音量值（0~255）
     */
    public void onClientVolume(int userId, int volume) {

    }

    /**
     * list of users may be speaking in the channel
     *
     * @param users  users
     * @param volume volume
     * @param len    len
     * @param total  total
     */
    public void onClientVolumeList(int[] users, byte[] volume, int len, int total) {

    }

    /**
     * callback for setting log level
     *
     * @param logMap
     */
    public void onLogReport(Map<String, Object> logMap) {

    }

    public void onFirstFrameDisplayed(int iEventType, int iWidth, int iHeight) {

    }

    public void onFirstLocalViewDisplayed(int iEventType, int iWidth, int iHeight) {

    }

    public void onRotationChanged(int userId, int angle) {

    }

    public void onBavClientTransparent(String jsonMessage) {
    }

    public void onBavGrayParam(String jsonMessage) {

    }

    /**
     * Reports the ANR algorithm in use, which may differ from the one asked for through
     * setCaptureANRAlgorithm.
     */
    public void onANRAlgorithmUsed(AudioConfiguration.ANRAlgorithm algorithm) {

    }
}
