/*
 * Holds the string names of logged event types, grouped by the comments into general, stream
 * pulling, device and meeting events, then publishing, stream switching and reconnection names,
 * plus integer device-type codes and matching device-name strings.
 */
package com.ez.dclog;

public class EZDcLogEventTypes {
    // 通用
    public static final String EVENT_EVENT_ACCESS_TOKEN = "access_token";
    // 拉流
    public static final String EVENT_SUBSCRIBE = "subscribe";
    public static final String EVENT_UNSUBSCRIBE = "unsubscribe";
    // 设备相关
    public static final String EVENT_OPEN_DEVICE = "open_device";
    public static final String EVENT_CLOSE_DEVICE = "close_device";
    public static final String EVENT_AUDIO_PROFILE = "audio_profile";
    public static final String EVENT_VIDEO_PROFILE = "video_profile";
    public static final String EVENT_VIDEO_ROTATION = "video_rotation";
    public static final String EVENT_OPEN_BEAUTY = "open_beauty";
    public static final String EVENT_CLOSE_BEAUTY = "close_beauty";
    // Meeting相关
    public static final String EVENT_JOIN_ROOM = "join_room";
    public static final String EVENT_QUIT_ROOM = "quit_room";
    public static final String EVENT_START_SCREENSHOT = "start_screenshot";
    public static final String EVENT_STOP_SCREENSHOT = "stop_screenshot";

    public static final String EVENT_START_QUALITY_CHECK = "start_quality_check";
    public static final String EVENT_STOP_QUALITY_CHECK = "stop_quality_check";

    public static final String EVENT_PUBLISH = "publish";
    public static final String EVENT_UNPUBLISH = "unpublish";
    public static final String EVENT_SWITCH_STREAM = "switch_stream";
    public static final String EVENT_RECONNECT_STS = "reconnect_sts";

    /**
     * Device codes run from 1 to 3 and match the name constants below by suffix: 1 is camera, 2 is
     * microphone, 3 is speaker.
     */
    public final static int DEVICE_TYPE_CAMERA = 1;
    public final static int DEVICE_TYPE_MICRO = 2;
    public final static int DEVICE_TYPE_SPEAKER = 3;

    /**
     * Lower-case names for the same three devices; the microphone name is spelled out in full,
     * while both of its constants keep the MICRO suffix.
     */
    public static final String DEVICE_NAME_CAMERA = "camera";
    public static final String DEVICE_NAME_MICRO = "microphone";
    public static final String DEVICE_NAME_SPEAKER = "speaker";
}
