/*
 * Collects media settings and code enums. The three parameter classes expose public mutable fields
 * that their no-argument constructors fill with defaults, so callers create one and overwrite only
 * what differs. Every enum except State carries a public int value that other code reads instead
 * of the ordinal. For example, ERTCStreamTypeUtils returns LogStreamType values and
 * EZRtcBavClientTransparent stores a TransparentType value.
 */
package com.ez.ezrtc.model;

/**
 *音视频参数
 */
public class EZRtcParam {

    /**
     * 摄像头参数
     */
    public static class CameraParam {
        /**
         * true:前置摄像头
         * false:后置摄像头
         */
        public boolean front;
        /**
         * true:竖屏
         * false:横屏
         */
        public boolean portrait;
        /**
         * 帧率
         */
        public int fps;

        /**
         * Equivalent to the constructor: front camera, portrait, 15 fps.
         */
        public static CameraParam createDefault() {
            return new CameraParam();
        }

        /**
         * 创建摄像头参数
         */
        public CameraParam() {
            front = true;
            portrait = true;
            fps = 15;
        }
    }

    /**
     * 音视频编码参数
     */
    public static class EncodeParam {
        /**
         * 视频宽度
         */
        public int width;
        /**
         * 视频高度
         */
        public int height;
        /**
         * 帧率
         */
        public int fps;

        /**
         * 码率bps
         */
        public int bitrate;

        /**
         * I帧间隔
         */
        public int ifi;

        public static EncodeParam createDefault() {
            return new EncodeParam();
        }

        /**
         * Defaults are a portrait-shaped 480x640 frame at 15 fps, and 400 * 1024 gives 409600 bps.
         */
        public EncodeParam() {
            width = 480;
            height = 640;
            fps = 15;
            bitrate = 400 * 1024;
            ifi = 4;
        }
    }

    /**
     * 屏幕共享编码参数
     */
    public static class ScreenEncodeParam {
        /**
         * 视频宽度
         */
        public int width;
        /**
         * 视频高度
         */
        public int height;
        /**
         * 帧率
         */
        public int fps;

        /**
         * 码率bps
         */
        public int bitrate;

        /**
         * I帧间隔
         */
        public int ifi;


        /**
         * Same frame size as EncodeParam, but 10 fps and a higher bitrate: 1024 * 1024 = 1048576
         * bps.
         */
        public ScreenEncodeParam() {
            width = 480;
            height = 640;
            fps = 10;
            bitrate = 1024 * 1024;
            ifi = 4;
        }
    }

    /**
     * 当前状态
     */
    public enum State {
        INIT,
        JOINING,
        SUCCEED,
        FAILED,
    }

    /**
     * 流类型
     */
    public enum StreamType {

        /**
         * 无任何流
         */
        NONE(0),

        /**
         * 主流
         */
        MAIN(1),

        /**
         * 辅流
         */
        SUB(2),

        ;
        /**
         * Fixed per-constant code read in place of ordinal(), e.g. SUB gives 2.
         */
        public int value;

        private StreamType(int value) {
            this.value = value;
        }
    }


    /**
     * 音视频码流摘要流类型
     */
    public enum LogStreamType {
        BIG(0),//主流
        MIN(1),//子码流
        SHARE(2),//辅流
        ;
        /**
         * Returned by ERTCStreamTypeUtils.getStreamType, so a new constant needs a matching branch
         * there.
         */
        public int value;

        private LogStreamType(int value) {
            this.value = value;
        }
    }

    public enum TransparentType {
        RECONNECT_STATE(0),//重连过程中的状态
        RECONNECT_STATICS(1), //重连过程中的统计
        REMOTE_REJOIN(2),//远端重入房间
        SUBSCRIBE_PERMISSION(3),//订阅权限
        SUBSCRIBE_RESULT(4),//订阅结果
        ;
        /**
         * EZRtcBavClientTransparent starts its type at RECONNECT_STATE's value, 0.
         */
        public int value;

        private TransparentType(int value) {
            this.value = value;
        }
    }

}
