/*
 * Groups enums whose int values must equal the numbers the native library sends and expects.
 * getValue gives the number to pass down, and the make methods of NetQuality and MoveRoomReason
 * turn a number received back into a constant, never into null.
 */
package com.oblatix.videotalk.videomeeting;

/**
 * Constants shared with the native video-talk library; every value is the number the library uses.
 */
public class ConstVideoMeeting {

    /**
     * Stream kinds as bits: big video 1, audio 2, small video 4, screen share 8; both videos 1|4.
     */
    public enum StreamState {
        BAV_STREAM_INVALID(0),
        BAV_SUB_STREAM_BIG_VIDEO(1),
        BAV_SUB_STREAM_AUDIO(2),
        BAV_SUB_STREAM_MIN_VIDEO(4),
        /**
         * Because the kinds are bits, a combined state is a single number: 1 | 4 gives 5, big and
         * small video together.
         */
        BAV_SUB_STREAM_BOTH_VIDEO(5),
        BAV_SUB_STREAM_SHARE_VEDIO(8);

        private final int value;

        StreamState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ScaleType {
        PLAYM4_ENUM_SCALE_FILL(0),
        PLAYM4_ENUM_SCALE_FIT(1);

        private final int value;

        ScaleType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * The numbers rise from 0 (off) to 5 (trace), each level one step more verbose than the last.
     */
    public enum BavLogLevel {
        BAV_LOG_LEVEL_OFF(0), BAV_LOG_LEVEL_ERROR(1), BAV_LOG_LEVEL_WARN(2), BAV_LOG_LEVEL_INFO(3),
        BAV_LOG_LEVEL_DEBUG(4), BAV_LOG_LEVEL_TRACE(5);

        private final int value;

        BavLogLevel(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum NetQuality {
        BAV_NETWORK_QUALITY_UNKNOWN(0),
        BAV_NETWORK_QUALITY_EXCELLENT(1),
        BAV_NETWORK_QUALITY_GOOD(2),
        BAV_NETWORK_QUALITY_POOR(3),
        BAV_NETWORK_QUALITY_BAD(4),
        BAV_NETWORK_QUALITY_VBAD(5),
        BAV_NETWORK_QUALITY_UNAVAILABLE(6);

        private final int value;

        NetQuality(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * An unknown number reads as BAV_NETWORK_QUALITY_UNKNOWN.
         */
        public static NetQuality make(int value) {
            // A linear scan of all seven constants: 3 returns BAV_NETWORK_QUALITY_POOR, while 9
            // matches nothing and drops through to the return below instead of throwing.
            for (NetQuality q : values()) {
                if (q.value == value) {
                    return q;
                }
            }
            return BAV_NETWORK_QUALITY_UNKNOWN;
        }
    }

    /**
     * Why this client was moved out of the room: 1 kicked out, 2 the room was dissolved.
     */
    public enum MoveRoomReason {
        BAV_MOVE_OUT_UNKNOWN(0),
        BAV_MOVE_OUT_KICKED(1),
        BAV_MOVE_OUT_ROOM_DISSOLVED(2);

        private final int value;

        MoveRoomReason(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * The same lookup as NetQuality.make: 2 gives BAV_MOVE_OUT_ROOM_DISSOLVED, and anything
         * outside 0 to 2, such as -1, falls back to BAV_MOVE_OUT_UNKNOWN.
         */
        public static MoveRoomReason make(int value) {
            for (MoveRoomReason r : values()) {
                if (r.value == value) {
                    return r;
                }
            }
            return BAV_MOVE_OUT_UNKNOWN;
        }
    }
}
