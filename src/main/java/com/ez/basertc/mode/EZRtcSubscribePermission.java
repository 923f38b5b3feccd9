/*
 * Plain per-user record of which of three streams, video, audio and screen, may be pulled, each
 * held as an int flag. Unlike the other model classes it is not Serializable, and it has only the
 * four-argument constructor.
 */
package com.ez.basertc.mode;

public class EZRtcSubscribePermission {

    private String userId;  // 拉流userid
    private int videoStream;    //是否订阅视频流
    private int audioStream;    //是否订阅音频流
    private int screenStream;   //是否订阅屏幕流

    /**
     * Arguments are stored without checks; which int values mean subscribe is left to callers.
     */
    public EZRtcSubscribePermission(String userId, int videoStream, int audioStream, int screenStream) {
        this.userId = userId;
        this.videoStream = videoStream;
        this.audioStream = audioStream;
        this.screenStream = screenStream;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getVideoStream() {
        return videoStream;
    }

    public void setVideoStream(int videoStream) {
        this.videoStream = videoStream;
    }

    public int getAudioStream() {
        return audioStream;
    }

    public void setAudioStream(int audioStream) {
        this.audioStream = audioStream;
    }

    public int getScreenStream() {
        return screenStream;
    }

    public void setScreenStream(int screenStream) {
        this.screenStream = screenStream;
    }
}
