/*
 * Defines the integer error codes of the RTC layer, grouped by base: general codes from 100000,
 * room codes from 101000, device codes from 102000 and codec codes from 103200. Device offsets are
 * split by hardware: 1–4 for general and camera faults, 301 for screen recording, 401–406 for the
 * microphone and 801–804 for the speaker. A few codes, such as the server ones, are plain literals
 * outside these bases.
 */
package com.ez.basertc;

public class RTCError {
    /**
     * global error
     */
    // no error
    public static final int ERR_OK = 0;
    /**
     * ERR_OK is 0; the general codes run from ERR_BASE + 1 = 100001 to ERR_BASE + 8 = 100008.
     */
    public static final int ERR_BASE = 100000;
    // unknown error
    public static final int ERR_UNKNOWN = ERR_BASE + 1;
    // 初始化失败
    public static final int ERR_INIT_FAILED = ERR_BASE + 2;
    // 不支持
    public static final int ERR_NOT_SUPPORT = ERR_BASE + 3;
    // 无权限或无效的参数
    public static final int ERR_INVALID_ARGUMENT = ERR_BASE + 4;
    // 拒绝
    public static final int ERR_REFUSED = ERR_BASE + 5;
    // 没有初始化
    public static final int ERR_NOT_INIT = ERR_BASE + 6;
    // 请求超时
    public static final int ERR_TIMEOUT = ERR_BASE + 7;
    // 未进入房间
    public static final int ERR_NOT_IN_ROOM = ERR_BASE + 8;

    /**
     * Device related error codes
     * */
    public static final int ERR_DEVICE_BASE = 102000;
    //无权限
    public static final int ERR_DEVICE_NO_PERMISSION = ERR_DEVICE_BASE + 1;

    //相机
    //相机启动失败
    public static final int ERR_CAMERA_START_FAIL = ERR_DEVICE_BASE + 2;
    public static final int ERR_CAMERA_BUSY = ERR_DEVICE_BASE + 3;
    public static final int ERR_CAMERA_SET_PARAM_FAIL = ERR_DEVICE_BASE + 4;

    // The service cannot be started at the same time
    public static final int ERR_ALREADY_IN_USE = 101009;

    //麦克风
    //未知错误
    public static final int ERR_MICROPHONE_UNKNOWN = ERR_DEVICE_BASE + 401;
    //恢复返回成功，但一直未收到音频数据回调
    public static final int ERR_MICROPHONE_CAPTURE_FAIL = ERR_DEVICE_BASE + 402;
    //麦克风被其他app占用，无法获得麦克风
    public static final int ERR_MICROPHONE_BUSY = ERR_DEVICE_BASE + 403;
    //创建失败
    public static final int ERR_MICROPHONE_START_FAIL = ERR_DEVICE_BASE + 404;
    //设置失败
    public static final int ERR_MICROPHONE_SET_PARAM_FAIL = ERR_DEVICE_BASE + 405;
    //停止失败
    public static final int ERR_MICROPHONE_STOP_FAIL = ERR_DEVICE_BASE + 406;

    //扬声器相关
    public static final int ERR_SPEAKER_START_FAIL = ERR_DEVICE_BASE + 801;
    /**
     * Speaker failures use offsets 801–804, so ERR_SPEAKER_SET_PARAM_FAIL is 102802. The
     * screen-recording code below is 102301, which is distinct from ERR_SCREEN_RECORDER_STOP,
     * 103206 in the codec range.
     */
    public static final int ERR_SPEAKER_SET_PARAM_FAIL = ERR_DEVICE_BASE + 802;
    public static final int ERR_SPEAKER_PLAY_FAIL = ERR_DEVICE_BASE + 803;
    //停止失败
    public static final int ERR_SPEAKER_STOP_FAIL = ERR_DEVICE_BASE + 804;

    //屏幕共享
    //录屏授权被用户取消
    public static final int ERR_SCREEN_RECORDER_PROJECTION_STOP = ERR_DEVICE_BASE + 301;

    /**
     * 房间业务错误码
     * */
    public static final int ERR_ROOM_BASE = 101000;
    /**
     * ERR_ALREADY_IN_USE above is the literal 101009, which equals ERR_ROOM_BASE + 9, so offset 9
     * is taken even though no constant here adds 9.
     */
    public static final int ERR_ROOM_ENTER_FAIL = ERR_ROOM_BASE + 1;
    public static final int ERR_ROOM_INVALID_PARAMETER = ERR_ROOM_BASE + 2;
    public static final int ERR_ROOM_INVALID_APPID = ERR_ROOM_BASE + 3;
    public static final int ERR_ROOM_INVALID_ROOM = ERR_ROOM_BASE + 4;
    public static final int ERR_ROOM_INVALID_USERID = ERR_ROOM_BASE + 5;
    public static final int ERR_ROOM_INVALID_TOKEN = ERR_ROOM_BASE + 6;
    public static final int ERR_ROOM_ENTER_TIMEOUT = ERR_ROOM_BASE + 7;
    //service error exception (service configuration issues)
    public static final int ERR_ROOM_INVALID_SERVICE = ERR_ROOM_BASE + 8;
    //房间已满
    public static final int ERR_ROOM_ID_FULL = ERR_ROOM_BASE + 20;
    /**
     * The room offsets are not sequential: 1–8, 10, 11, 12 and 20 are used, giving 101012 here and
     * 101020 for ERR_ROOM_ID_FULL.
     */
    public static final int ERR_ROOM_SERVICE_TIMEOUT = ERR_ROOM_BASE + 12;
    //密码错误
    public static final int ERR_PASSWORD = ERR_ROOM_BASE + 10;
    public static final int ERR_ROOM_TOKEN_EXPIRED = ERR_ROOM_BASE + 11;

    /**
     * Exit failure sits apart at offset 501, giving 101501.
     */
    public static final int ERR_ROOM_EXIT_FAIL = ERR_ROOM_BASE + 501;

    /**
     * 编解码相关错误码
     */
    public static final int ERR_ED_BASE = 103200;
    //视频编码失败
    public static final int ERR_VIDEO_ENCODE_FAIL = ERR_ED_BASE + 1;
    //不支持的视频分辨率
    public static final int ERR_VIDEO_UNSUPPORT_RES = ERR_ED_BASE + 2;
    //核心库音频编码失败
    public static final int ERR_AUDIO_ENCODE_FAIL = ERR_ED_BASE + 3;
    //不支持的音频采样率
    public static final int ERR_AUDIO_UNSUPPORT_SMAPLERATE = ERR_ED_BASE + 4;
    //加载媒体资源失败
    public static final int ERR_MEDIA_LOAD_FAILED = ERR_ED_BASE + 5;
    //服务端错误
    public static final int ERR_SERVICE_APPID_NOTEXIST = 210017;
    /**
     * The server codes 210017, 210018 and 200502 fall outside every base above, so a range check
     * on a base will not catch them.
     */
    public static final int ERR_SERVICE_APPID_TOKEN_NOTMATCH = 210018;
    public static final int ERR_SERVICE_BAD_GATEWAY = 200502;
    //录屏停止
    public static final int ERR_SCREEN_RECORDER_STOP = ERR_ED_BASE + 6;

}
