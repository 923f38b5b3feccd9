/*
 * Groups the shared constants and plain parameter holders of the RTC layer: integer codes for
 * render mode, stream type, exit reason, network quality and decoder state, and enums for log
 * level, audio codec, video resolution and scene. It also has mutable public-field classes that
 * carry engine setup, room entry, encoding, volume and speed-test data. The enums store an
 * explicit int with each constant, so their numeric values don't depend on declaration order.
 */
package com.ez.basertc;

import android.content.Context;

import java.io.Serializable;

public class RTCConstant {
    // render mode
    public static final int ERTC_VIDEO_RENDER_MODE_FILL = 0;
    public static final int ERTC_VIDEO_RENDER_MODE_FIT = 1;


    /**
     * -1 stands for no stream and lies outside the video types 0–2 and the audio type 3 below, so
     * this marker and the four stream codes never collide.
     */
    public static final int ERTC_VIDEO_STREAM_TYPE_NULL = -1;
    // stream type
    public static final int ERTC_VIDEO_STREAM_TYPE_BIG = 0;
    public static final int ERTC_VIDEO_STREAM_TYPE_SMALL = 1;
    public static final int ERTC_VIDEO_STREAM_TYPE_SHARE = 2;

    public static final int ERTC_AUDIO_STREAM_TYPE = 3;

    // Reason for exit
    public static final int ERTC_EXIT_REASON_ACTIVE = 0;    // 主动离开
    public static final int ERTC_EXIT_REASON_BAN = 1;       // 被踢出
    public static final int ERTC_EXIT_REASON_DISSOLVE = 2;  // 解散会议

    /**
     * Network quality
     */
    public static final int ERTC_QUALITY_UNKNOWN = 0; //Unknown
    public static final int ERTC_QUALITY_EXCELLENT = 1; //Excellent
    public static final int ERTC_QUALITY_GOOD = 2; //Good
    public static final int ERTC_QUALITY_POOR = 3; //Poor
    public static final int ERTC_QUALITY_BAD = 4; //Bad
    public static final int ERTC_QUALITY_VBAD = 5; //Very bad
    /**
     * Values 1 to 5 run from best to worst quality; 0, 6, 7 and 8 are states off that scale, so
     * numeric comparisons of quality need to exclude them.
     */
    public static final int ERTC_QUALITY_DOWN = 6; //There is no network now
    public static final int ERTC_QUALITY_UNSUPPORTED = 7; //Unsupported
    public static final int ERTC_QUALITY_DETECTING = 8; //Testing and evaluating


    /**
     * Decoder related
     */
    public static final int ERTC_DECODE_ENGINE_FAIL = -1;  //Error
    public static final int ERTC_DECODE_ENGINE_UNKNOWN = 0;
    public static final int ERTC_DECODE_ENGINE_SOFT = 1;
    public static final int ERTC_DECODE_ENGINE_HARD = 2;

    /**
     * bav log levels
     */
    public enum BavLogLevel {
        /**
         * getValue returns the number passed to the constructor, which here equals the ordinal,
         * from 0 for OFF through 5 for TRACE.
         */
        BAV_LOG_LEVEL_OFF(0), BAV_LOG_LEVEL_ERROR(1), BAV_LOG_LEVEL_WARN(2), BAV_LOG_LEVEL_INFO(3), BAV_LOG_LEVEL_DEBUG(4), BAV_LOG_LEVEL_TRACE(5);

        private int value;

        BavLogLevel(int val) {
            value = val;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ErtcAudioCodeType {
        AAC(0), OPUS(1);

        private int value;

        ErtcAudioCodeType(int val) {
            value = val;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * initialization parameters
     */
    public static class RTCEngineConfig {
        public Context context;
        public String appId;     // appid
        /**
         * The default of 2 matches BavLogLevel.BAV_LOG_LEVEL_WARN.getValue().
         */
        public int logLevel = 2;  // log level
        public String logPath;  // log path
        /**
         * Stays null unless set; AAC carries value 0 and OPUS value 1.
         */
        public ErtcAudioCodeType audioCodeType;   //Code type:0-aac, 1-opus
    }

    /**
     * enter the input parameters of the meeting
     */
    public static class EnterParam implements Serializable {
        public String appId;   //appid
        public String roomId; //roomid
        public String userId; //userid
        public String token;   //token
    }

    /**
     * enter the input parameters of the meeting
     */
    public static class EnterMeetingParam implements Serializable {
        public String appId;               //appid
        /**
         * Most string fields start as "" and so are never null unless reassigned. roomUuid,
         * userRoomId, vcServer and stsServer start null, and the int fields start at 0, except
         * iCltType.
         */
        public String customerId = "";           //customerId
        public String debugFilePath = "";        // log file path
        public String roomUuid;                 // room_uuid
        public String userRoomId;               // user_room_id
        public int roomId;                 // room_id
        public int clientId;               // client_id
        public int iCltType = 3;             // iCltType
        public int publicKeyVersion;       //public version
        public String password = "";             // room password
        /**
         * This is a byte field; the auth-type constant ERTC_AUTH_TYPE_BAV_RESOURCE_TOKEN (26)
         * below fits in its range.
         */
        public byte authType;                 //authentication method
        public String extensions = "";           //Extended fields. JSON format.
        public int vcPort;                 //server port
        public int stsPort;                 //server port
        public String vcServer;                //server IP
        public String stsServer;
        public String szPublicKey = "";          // encrypted classroom key
    }

    /**
     * Video encoding parameters
     */
    public static class ERTCVideoEncParam {
        public ERTCVideoResolution videoResolution = ERTCVideoResolution.ERTCVideoResolution_640_480;
        public int videoFps = 15;
        /**
         * Stays 0 unless set; a resolution's getRecommendBitrate gives a value in the same bps
         * unit.
         */
        public int videoBitrate; // bps
    }

    /**
     * Video resolutions
     */
    public enum ERTCVideoResolution {
        /**
         * Each constant takes width, height, a bitrate in units of 1024 bps and an index. The
         * indexes group the shapes: 1–7 for square, 50–64 for 4:3 and 100–114 for 16:9, rising
         * with size in steps of two.
         */
        ERTCVideoResolution_120_120(120, 120, 80, 1), ERTCVideoResolution_160_160(160, 160, 100, 3), ERTCVideoResolution_270_270(270, 270, 200, 5), ERTCVideoResolution_480_480(480, 480, 350, 7), ERTCVideoResolution_160_120(160, 120, 100, 50), ERTCVideoResolution_240_180(240, 180, 150, 52), ERTCVideoResolution_280_210(280, 210, 200, 54), ERTCVideoResolution_320_240(320, 240, 250, 56), ERTCVideoResolution_400_300(400, 300, 300, 58), ERTCVideoResolution_480_360(480, 360, 400, 60), ERTCVideoResolution_640_480(640, 480, 600, 62), ERTCVideoResolution_960_720(960, 720, 1000, 64), ERTCVideoResolution_160_90(160, 90, 150, 100), ERTCVideoResolution_256_144(256, 144, 200, 102), ERTCVideoResolution_320_180(320, 180, 250, 104), ERTCVideoResolution_480_270(480, 270, 350, 106), ERTCVideoResolution_640_360(640, 360, 500, 108), ERTCVideoResolution_960_540(960, 540, 850, 110), ERTCVideoResolution_1280_720(1280, 720, 1200, 112), ERTCVideoResolution_1920_1080(1920, 1080, 2000, 114);

        private int width;
        private int height;
        private int recommendBitrate; // bps
        private int index;

        ERTCVideoResolution(int width, int height, int bitrate, int index) {
            this.width = width;
            this.height = height;
            // Scales the table value by 1024: 640_480 gives 600 × 1024 = 614400 and 1920_1080
            // gives 2048000, well inside int range.
            this.recommendBitrate = bitrate * 1024;
            this.index = index;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getRecommendBitrate() {
            return recommendBitrate;
        }

        public int getIndex() {
            return index;
        }
    }

    /**
     * Holds one publisher's ID and volume level; the constructor stores its openId argument as
     * userId.
     */
    public static class AudioVolumeInfo {
        public String userId; // user ID
        public int volume; // volume


        public AudioVolumeInfo(String openId, int audioLevel) {
            this.userId = openId;
            this.volume = audioLevel;
        }
    }

    /**
     * authentication method
     * Temporary token from sts
     */
    public static final int ERTC_AUTH_TYPE_BAV_RESOURCE_TOKEN = 26;

    public enum Scene {
        VideoCall
    }

    /**
     * Every field starts at 0 or false until filled; this is the type passed to
     * RTCSpeedTestListener.onSpeedTestResult.
     */
    public static class SpeedTestResult {
        public int quality;  // 网络质量
        public int rtt;           // 往返时延
        public int upLostRate;    // 上行丢包率
        public int downLostRate;  // 下行丢包率
        public int availableDownBandwidth;  // 探测的带宽值
        public int availableUpBandwidth;  // 探测的带宽值
        public int stsConnect;    // 是否连接到 sts
        public boolean success;  // 检测结果
    }


}
