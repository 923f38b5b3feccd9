/*
 * Declares the callbacks an implementer receives from an RTC session. They cover remote media
 * availability and first frames, per-user and periodic volume lists, and subscription results.
 * They also report network quality, errors, moves out of the room, users joining and leaving, and
 * local and remote audio and video statistics. The rest handle stalls, custom messages,
 * screen-share state, reconnects and subscribe permissions. Each method is independent and no call
 * order is declared here.
 */
package com.ez.ezrtc.callback;

import com.ez.basertc.RTCConstant;
import com.ez.basertc.mode.EZRtcSubscribePermission;
import com.oblatix.videotalk.jna.BavClientSBavLocalAudioStats;
import com.oblatix.videotalk.jna.BavClientSBavLocalVideoStats;
import com.oblatix.videotalk.jna.BavClientSBavRemoteAudioStats;
import com.oblatix.videotalk.jna.BavClientSBavRemoteVideoStats;
import com.oblatix.videotalk.videomeeting.ConstVideoMeeting;

import java.util.ArrayList;
import java.util.List;

public interface EZRtcCallback {

    /**
     * Unlike the audio callback, this carries no availability flag, only the client and track
     * type.
     */
    void onClientVideoAvailable(String clientId, int trackType);

    void onClientAudioAvailable(String clientId, boolean isAvailable, int trackType);


    /**
     * 首帧渲染回调
     */
    void onFirstFrameDisplayed(int width, int height, String userId);


    /**
     * 麦克风音量回调
     */
    void onUserVolume(String userId, int volume);

    /**
     * 用户声音列表回调，周期性返回参会者<userId,volume>列表.
     */
    void onUserVolumeList(ArrayList<RTCConstant.AudioVolumeInfo> volume, int count);

    /**
     * Carries no arguments; it reports only that the local join completed.
     */
    void onJoinSucceed();

    /**
     * 订阅结果回调
     */
    void onSubscribeResult(String userId, int streamType, int result);


    /**
     * PCM音频数据回调
     */
    void onPCMData(byte[] data, int bitPerSample, int sampleRate, int channel);

    /**
     * 弱网/掉线回调
     */
    void onClientNetQuality(String userId, ConstVideoMeeting.NetQuality upQuality, ConstVideoMeeting.NetQuality downQuality);

    /**
     * 错误回调
     */
    void onError(int err);

    /**
     * 被移出会议室的回调
     */
    void onMoveOut(ConstVideoMeeting.MoveRoomReason reason);


    /**
     * 用户退出会议回调
     */
    void onUserQuitRoom(String userId);

    /**
     * 用户加入会议回调
     */
    void onUserJoinRoom(String userId);

    /**
     * 自己的视频统计
     */
    void onLocalVideoStats(BavClientSBavLocalVideoStats vStats, int nWidth, int height);

    /**
     * 远端用户视频统计
     */
    void onRemoteVideoStats(String userId, BavClientSBavRemoteVideoStats vStats, int nWidth, int height);

    /**
     * 自己的音频统计
     */
    void onLocalAudioStats(BavClientSBavLocalAudioStats aStats);

    /**
     * 远端用户音频统计
     */
    void onRemoteAudioStats(String userId, BavClientSBavRemoteAudioStats aStats);


    /**
     * 卡顿提示
     */
    void onDisplayLoadingState(String clientid, long time);

    /**
     * 接收自定义消息
     *
     * @param userId 该自定义消息发送者的用户ID
     * @param msg    消息数据
     * @param len    消息长度
     */
    void onRecvCustomMsg(String userId, byte[] msg, int len);

    /**
     * 投屏状态变化回调
     */
    void onShareStateChanged(String userId, boolean isCasting);

    /**
     * Reports only the frame size, with no user id, unlike onFirstFrameDisplayed.
     */
    void onShareFirstFrameDisplayed(int width, int height);

    /**
     * The reconnect statistics are typed as Object, so implementers must cast them to the concrete
     * type they expect.
     */
    void onBavRemoteReconnect(Object stats);

    void onBavClientReconnect(Object stats);

    /**
     * Takes no arguments; it signals that screen sharing has been stopped.
     */
    void onForceStopShareScreen();


    /**
     * Receives the whole permission list in one call.
     */
    void onUserSubscribePermission(List<EZRtcSubscribePermission> data);


}
