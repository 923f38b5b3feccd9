/*
 * Declares the native meeting functions as a JNA Library interface, and sJNAApi holds its Absent
 * implementation. Under Absent, meeting creation returns handle 0, the int calls return -1, the
 * two recording calls return false, statistics are null, the status is a fresh StatusParam and the
 * last scale is 1. Absent keeps no state and does not store the callbacks passed to it, so its
 * results do not depend on the call order.
 */
package com.oblatix.videotalk;

import com.oblatix.videotalk.jna.BavClientSpeedTestParams;
import com.oblatix.videotalk.jna.BavClientStructureConfluenceParam;
import com.oblatix.videotalk.jna.DisplayCallback;
import com.oblatix.videotalk.jna.PCMCallback;
import com.sun.jna.Callback;
import com.sun.jna.Library;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.sun.jna.ptr.IntByReference;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the JNA binding of the native video-talk library. The library itself (the room,
 * network and codec core) is not part of this build, so sJNAApi is a plain stand-in: creating a
 * meeting gives the handle 0, which the callers treat as "no engine", and every other call reports
 * failure (-1, false, null, or scale 1) without doing anything. No native callback is ever made.
 */
public interface JNAApi extends Library {

    /**
     * Created with new rather than loaded through JNA, so calls made through this field bind no
     * native code.
     */
    JNAApi sJNAApi = new Absent();

    /**
     * Event callback. LogReportVideoMeetingCallBack reads iStatus 0 with iError 4 as a client join
     * whose data lies at pStruct, and always returns 0.
     */
    interface MsgCallback extends Callback {
        int onMsg(int iStatus, int iError, Pointer pStruct, int iStructSize, long pUser, int clientId);
    }

    /**
     * Receives a buffer pointer, its size and the pUser value.
     */
    interface LogCallback extends Callback {
        void onLog(Pointer pBuffer, int nSize, long pUser);
    }

    /**
     * State of a meeting handle.
     */
    class StatusParam extends Structure implements Structure.ByValue {
        /**
         * The only field; a StatusParam built by Absent leaves it at the int default of 0.
         */
        public int iRoomId;

        /**
         * JNA lays the struct out in memory in this order, and each name must match a public field
         * exactly.
         */
        @Override
        protected List<String> getFieldOrder() {
            return Arrays.asList("iRoomId");
        }
    }

    /**
     * Yields the handle that the ez_meeting_ and ez_talk_ calls take; MediaProcessor pushes
     * nothing while its handle is 0.
     */
    long ez_meeting_create(MsgCallback msgCallback, LogCallback logCallback);

    /**
     * ByReference makes JNA pass a pointer to the parameter struct rather than a copy of it.
     */
    int ez_meeting_enter(long handle, BavClientStructureConfluenceParam.ByReference param);

    int ez_meeting_exit(long handle, int reason);

    int ez_meeting_dissolve(long handle);

    int ez_meeting_startSpeedTest(long handle, BavClientSpeedTestParams.ByReference param);

    int ez_meeting_stopSpeedTest(long handle);

    String ez_meeting_get_statistics(long handle);

    int ez_meeting_setRemoteVideoStreamType(long handle, int clientId, int streamType);

    int ez_meeting_setScaleType(long handle, int clientId, int scaleType);

    int ez_meeting_setPCMCallback(long handle, PCMCallback callback);

    int ez_meeting_setDisplayCallback(long handle, DisplayCallback callback);

    int ez_meeting_sync_stream_state(long handle, int streamState);

    int ez_meeting_send_transport_bitrate(long handle, int streamType, int bitrate);

    int ez_meeting_get_decode_engine(long handle, int clientId);

    /**
     * This call, ez_set_bavLogLevel, ez_set_qualityInterval and ez_talk_setHardDecode take no
     * handle, so they apply outside any one meeting.
     */
    int ez_meeting_check_hard_condition(int checkEncodeCondition);

    int ez_meeting_enable_room_sound(long handle, int enable);

    int ez_meeting_enableAudioVolumeEvaluation(long handle, int milliseconds);

    int ez_set_play_agc_enable(long handle, int enable);

    int ez_set_play_anr_enable(long handle, int enable);

    int ez_set_bavLogLevel(int level);

    int ez_set_qualityInterval(int interval);

    int ez_talk_setSoundMode(long handle, int mode, int sessionId);

    /**
     * The two remote-recording calls report success as a boolean, unlike the int codes of the
     * others.
     */
    boolean ez_talk_startRecordingRemote(long handle, String filePath, int clientId);

    boolean ez_talk_stopRecordingRemote(long handle, int clientId);

    int ez_talk_shareScreen(long handle, String name, int type);

    /**
     * Returned by value, as StatusParam implements Structure.ByValue.
     */
    StatusParam ez_talk_getStatusParam(long handle);

    int ez_talk_setDisplayRegion(long handle, int x, int y, int w, int h, int channelId, int regionId);

    /**
     * Returns a float scale factor rather than a status code.
     */
    float ez_get_last_scale(long handle, int clientId, int streamType);

    int ez_talk_zoom_move(long handle, int channelId, int streamType, float x, float y, int w, int h);

    int ez_talk_zoom_scale(long handle, int channelId, int streamType, float x, float y, float scale, int w, int h);

    int ez_talk_refreshWindow(long handle, int clientId);

    int ez_talk_setHardDecode(int priority);

    int ez_talk_setHardDecodeForPlayer(long handle, int clientId, int priority);

    int ez_talk_destroy(long handle);

    /**
     * outLength is an IntByReference so the native side can write a length back; Absent leaves it
     * untouched.
     */
    int ez_get_bav_TransApi(long handle, int type, Pointer in, Pointer out, IntByReference outLength);

    int ez_free_bav_TransBuf(long handle, Pointer buffer);

    /**
     * The stand-in used while the native library is absent.
     */
    final class Absent implements JNAApi {
        /**
         * Every int-returning method of Absent returns this.
         */
        private static final int FAILED = -1;

        /**
         * Returns handle 0 rather than -1, so callers' zero-handle checks treat the meeting as
         * absent.
         */
        @Override public long ez_meeting_create(MsgCallback msgCallback, LogCallback logCallback) { return 0; }
        @Override public int ez_meeting_enter(long handle, BavClientStructureConfluenceParam.ByReference param) { return FAILED; }
        @Override public int ez_meeting_exit(long handle, int reason) { return FAILED; }
        @Override public int ez_meeting_dissolve(long handle) { return FAILED; }
        @Override public int ez_meeting_startSpeedTest(long handle, BavClientSpeedTestParams.ByReference param) { return FAILED; }
        @Override public int ez_meeting_stopSpeedTest(long handle) { return FAILED; }
        @Override public String ez_meeting_get_statistics(long handle) { return null; }
        @Override public int ez_meeting_setRemoteVideoStreamType(long handle, int clientId, int streamType) { return FAILED; }
        @Override public int ez_meeting_setScaleType(long handle, int clientId, int scaleType) { return FAILED; }
        @Override public int ez_meeting_setPCMCallback(long handle, PCMCallback callback) { return FAILED; }
        @Override public int ez_meeting_setDisplayCallback(long handle, DisplayCallback callback) { return FAILED; }
        @Override public int ez_meeting_sync_stream_state(long handle, int streamState) { return FAILED; }
        @Override public int ez_meeting_send_transport_bitrate(long handle, int streamType, int bitrate) { return FAILED; }
        @Override public int ez_meeting_get_decode_engine(long handle, int clientId) { return FAILED; }
        @Override public int ez_meeting_check_hard_condition(int checkEncodeCondition) { return FAILED; }
        @Override public int ez_meeting_enable_room_sound(long handle, int enable) { return FAILED; }
        @Override public int ez_meeting_enableAudioVolumeEvaluation(long handle, int milliseconds) { return FAILED; }
        @Override public int ez_set_play_agc_enable(long handle, int enable) { return FAILED; }
        @Override public int ez_set_play_anr_enable(long handle, int enable) { return FAILED; }
        @Override public int ez_set_bavLogLevel(int level) { return FAILED; }
        @Override public int ez_set_qualityInterval(int interval) { return FAILED; }
        @Override public int ez_talk_setSoundMode(long handle, int mode, int sessionId) { return FAILED; }
        @Override public boolean ez_talk_startRecordingRemote(long handle, String filePath, int clientId) { return false; }
        @Override public boolean ez_talk_stopRecordingRemote(long handle, int clientId) { return false; }
        @Override public int ez_talk_shareScreen(long handle, String name, int type) { return FAILED; }
        /**
         * A new zeroed struct rather than null, so callers can read iRoomId without a null check
         * and get 0.
         */
        @Override public StatusParam ez_talk_getStatusParam(long handle) { return new StatusParam(); }
        @Override public int ez_talk_setDisplayRegion(long handle, int x, int y, int w, int h, int channelId, int regionId) { return FAILED; }
        /**
         * Returns 1 rather than -1, so a caller that multiplies by it leaves sizes unchanged.
         */
        @Override public float ez_get_last_scale(long handle, int clientId, int streamType) { return 1; }
        @Override public int ez_talk_zoom_move(long handle, int channelId, int streamType, float x, float y, int w, int h) { return FAILED; }
        @Override public int ez_talk_zoom_scale(long handle, int channelId, int streamType, float x, float y, float scale, int w, int h) { return FAILED; }
        @Override public int ez_talk_refreshWindow(long handle, int clientId) { return FAILED; }
        @Override public int ez_talk_setHardDecode(int priority) { return FAILED; }
        @Override public int ez_talk_setHardDecodeForPlayer(long handle, int clientId, int priority) { return FAILED; }
        /**
         * Destroying a handle also reports -1, since Absent created nothing to release.
         */
        @Override public int ez_talk_destroy(long handle) { return FAILED; }
        @Override public int ez_get_bav_TransApi(long handle, int type, Pointer in, Pointer out, IntByReference outLength) { return FAILED; }
        @Override public int ez_free_bav_TransBuf(long handle, Pointer buffer) { return FAILED; }
    }
}
