package com.ez.basertc;

import com.ez.basertc.mode.EZRtcSubscribePermission;

import java.util.List;

/**
 * Callback function of RTC online meeting
 */
public abstract class RTCListener {

    /**
     * callback
     */
    public void onError(int errCode) {
    }

    /**
     * Every callback has an empty body, so a subclass overrides only the events it handles.
     * Ignored events are silently dropped.
     */
    public void onWarning(int errCode) {
    }

    /**
     * Entering the conference room is successful
     */
    public void onEnterRoomSuccess() {
    }

    /**
     * exit the conference room
     */

    public void onExitRoom(int reason) {
    }

    /**
     * Add room members
     *
     * @param userID users
     */
    public void onRemoteUserEnterRoom(String userID) {
    }

    /**
     * @param userID
     */
    public void onRemoteUserLeaveRoom(String userID, int reason) {
    }

    /**
     * Sharing scene status callback
     *
     * @param enable true: start shared scenario, false: end shared scenario
     */
    public void onShareStateChanged(String userId, boolean enable) {

    }


    /**
     * The first local video frame was rendered
     */
    public void onFirstLocalVideoFrame(int viewWidth, int viewHeight) {

    }

    /**
     * Remote first frame callback
     *
     * @param userID     remote user ID
     * @param viewWidth
     * @param viewHeight
     */
    public void onFirstRemoteVideoFrame(String userID, int viewWidth, int viewHeight) {
    }

    /**
     * Network quality changed
     *
     * @param userId
     * @param txQuality
     * @param rxQuality
     */
    public void onNetworkQuality(String userId, int txQuality, int rxQuality) {

    }


    /**
     * Stream type subscription status
     */
    public void onSubscribeResult(String userId, int streamType, int result) {

    }

    /**
     * Video status
     *
     * @param userId
     * @param available
     * @param streamType
     */
    public void onUserVideoAvailable(String userId, boolean available, int streamType) {
    }

    /**
     * Audio status
     *
     * @param userId
     * @param available
     */
    public void onUserAudioAvailable(String userId, boolean available) {
    }

    /**
     * Subscribe permissions of the users
     */
    public void onUserSubscribePermission(List<EZRtcSubscribePermission> subscribePermissions) {
    }

    /**
     * Sharing scenario collision to force users to stop
     */
    public void onForceStopShareScreen() {
    }

    /**
     * Volume prompt callback
     * audioLevelInfoList 	Volume size and user ID of the publishers
     * totalVolume volume size
     */
    public void onVolumeEvaluation(List<RTCConstant.AudioVolumeInfo> audioLevelInfoList, int totalVolume) {

    }

    /**
     * Audio data callback
     *
     * @param data       audio data buffer
     * @param dataLength audio data buffer length
     * @param sampleRate audio sampling rate
     * @param channel    number of audio channels
     */
    public void onPCMData(byte[] data, int dataLength, int sampleRate, int channel) {

    }

    /**
     * Receive user messages
     *
     * @param strUserId the user ID of the message publisher
     * @param message   message Content
     * @param msgLen    message length
     */
    public void onRecvCustomMsg(String strUserId, byte[] message, int msgLen) {

    }

    /**
     * first render is over
     */
    public void onDisplayLoadingState(String userId, long unDisplayTime) {

    }



}
