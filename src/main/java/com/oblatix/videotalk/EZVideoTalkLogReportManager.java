/*
 * Collects timing and quality events for a video meeting session and hands each one to the meeting
 * callback's onLogReport as a flat map: shared common fields plus an event object. initInner must
 * run first, since it supplies the meeting object and starts the single handler thread that every
 * posted task runs on; enableLogReport then fills the common fields and turns reporting on. Paired
 * start and end calls pass state through eventCache, keyed by event type plus a mapped media code
 * or client id, so an end reports only when a matching start was cached. The elapseTime of an end
 * is the elapsedRealtime gap between the two calls. Native JNAApi queries supply per-stream
 * quality figures for unsubscribe reports, and the client-id map filled by onJoinRoom names the
 * peers.
 */
package com.oblatix.videotalk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;

import com.oblatix.mediarecoder.utils.LogUtil;
import com.oblatix.videotalk.jna.BavClientJoinInfo;
import com.oblatix.videotalk.utils.StringUtils;
import com.oblatix.videotalk.videomeeting.ConstVideoMeeting;
import com.oblatix.videotalk.videomeeting.VideoMeetingParam;
import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One live instance is published through sInstance by initInner and cleared by release;
 * getInstance returns null outside that window.
 */
public class EZVideoTalkLogReportManager {

    private Context applicationContext;
    /**
     * Replaced on each initInner and set to null by release's task; while it is null, post drops
     * every task.
     */
    private Handler handler = null;
    /**
     * Fields copied into most event maps; they are filled on the handler thread by enableLogReport
     * and startJoinRoom, so events reported before those tasks run lack these entries.
     */
    private final Map<String, Object> commonParams = new HashMap<>();
    /**
     * Holds pending start records between paired calls, keyed as event type plus "_" and a mapped
     * media code or client id, for example "publish_3" or "subscribe_time_17_1"; a second start
     * with the same key replaces the first.
     */
    private final Map<String, Object> eventCache = new HashMap<>(64);
    private static volatile EZVideoTalkLogReportManager sInstance;
    private static final String TAG = "EZVideoTalkLogReportMan";
    /**
     * Maps native client ids to the custom ids decoded in onJoinRoom; guarded by this instance's
     * monitor through the two synchronized accessors.
     */
    private Map<Integer, String> clientIdUserIdMap = new HashMap<>();
    private EZVideoMeetingImpl ezVideoMeeting;
    private String businessType;
    /**
     * Allows one voice-time report per enableLogReport: it is reset to true there and cleared by
     * the first endSubscriptionVoiceTimeEvent task.
     */
    private volatile boolean flagAudioLogFirstReport = true;
    /**
     * Checked by reportLog; set by enableLogReport, so events finished before that call are
     * dropped rather than queued.
     */
    private volatile boolean isEnableLogReport = false;

    /**
     * Volatile; written and read by startJoinRoom and endJoinRoom on the handler thread.
     */
    private volatile JoinRoomEvent joinRoomEvent = null;
    /**
     * Written on the caller's thread by startJoinRoom and read by later tasks such as quitRoom,
     * which skips its report while this is still null.
     */
    private VideoMeetingParam videoMeetingParam;

    /**
     * Filled lazily by getSerialNumber and reused for later sessions of this instance.
     */
    private String serialNumber;
    private static final String KEY_COMMON_PLATFORM = "platform";
    private static final String KEY_COMMON_SERIAL_NUMBER = "serialNumbers";
    private static final String KEY_COMMON_MACHINE_MODEL = "machineModel";
    private static final String KEY_COMMON_CLIENT_VERSION = "clientVersion";
    private static final String KEY_COMMON_SDK_VERSION = "sdkVersion";
    private static final String KEY_COMMON_APP_ID = "appID";
    private static final String KEY_COMMON_USER_ID = "userId";
    private static final String KEY_COMMON_ROOM_UUID = "roomUuid";
    private static final String KEY_COMMON_SESSION_ID = "sessionId";
    private static final String KEY_COMMON_DATE_TIME = "dataTime";
    private static final String KEY_COMMON_EVENT_TYPE = "eventType";
    private static final String KEY_COMMON_RTC_STATUS = "rtcStats";
    private static final String KEY_COMMON_ELAPSE_TIME = "elapseTime";
    private static final String KEY_COMMON_SYSTEM_NAME = "systemName";
    private static final String KEY_COMMON_ERROR_CODE = "errorCode";
    private static final String KEY_COMMON_BUSINESS_TYPE = "businessType";
    private static final String KEY_COMMON_SEND_USER_ID = "sendUserId";


    /**
     * Package-private; the instance becomes reachable through getInstance only after initInner.
     */
    EZVideoTalkLogReportManager() {

    }

    /**
     * Runs inside posted tasks, so the callback is invoked on the log report thread; maps are
     * dropped when reporting is off or no callback is set. Needs ezVideoMeeting from initInner.
     */
    private void reportLog(Map<String, Object> map) {
        if (!isEnableLogReport) return;
        EZVideoMeetingCallBack callback = this.ezVideoMeeting.mCallBack;
        if (callback != null) {
            callback.onLogReport(map);
        }
    }

    /**
     * Synchronized with enableLogReport and release. A handler left by an earlier init has its
     * looper quit safely, so tasks already due on it still run, and a fresh thread takes over.
     * Posted tasks run one at a time on that thread, so their reads and writes of commonParams and
     * eventCache never interleave.
     */
    synchronized void initInner(Context applicationContext, EZVideoMeetingImpl ezVideoMeeting) {
        this.applicationContext = applicationContext.getApplicationContext();
        this.ezVideoMeeting = ezVideoMeeting;
        sInstance = this;
        Handler handler = this.handler;
        if (handler != null && handler.getLooper().getThread().isAlive()) {
            handler.getLooper().quitSafely();
        }
        HandlerThread handlerThread = new HandlerThread("VideoTalk_LogReportThread");
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
    }

    /**
     * Requires initInner, because it calls into ezVideoMeeting at once. The flag and business type
     * take effect immediately, but the common fields are written by a posted task, so only tasks
     * queued after it see them. Each call draws a new sessionId. The elapseTime 0 and errorCode 0
     * entries are defaults that event maps overwrite when they carry their own.
     */
    public synchronized void enableLogReport(String roomUUID, String businessType, String clientVersion) {
        isEnableLogReport = true;
        this.businessType = businessType;
        ezVideoMeeting.setBavMsgLogReport(new LogReportVideoMeetingCallBack(this));
        post(new Runnable() {
            @Override
            public void run() {
                // Re-arms the one-time voice-time report for this session.
                flagAudioLogFirstReport = true;
                commonParams.put(KEY_COMMON_PLATFORM, 3);
                commonParams.put(KEY_COMMON_SERIAL_NUMBER, getSerialNumber());
                commonParams.put(KEY_COMMON_MACHINE_MODEL, android.os.Build.MODEL);
                commonParams.put(KEY_COMMON_CLIENT_VERSION, clientVersion);
                commonParams.put(KEY_COMMON_SDK_VERSION, EZVideoTalk.getSdkVersionInfo());
                commonParams.put(KEY_COMMON_ROOM_UUID, roomUUID);
                commonParams.put(KEY_COMMON_SESSION_ID, UUID.randomUUID().toString());
                commonParams.put(KEY_COMMON_ELAPSE_TIME, 0L);
                commonParams.put(KEY_COMMON_ERROR_CODE, 0);
            }
        });
    }

    /**
     * sInstance clears at once, but the maps are cleared and the looper quit by a task that runs
     * after those already queued, so pending reports still go out. Once that task has run the
     * handler is null, and post drops new tasks until initInner runs again.
     */
    public synchronized void release() {
        sInstance = null;
        post(new Runnable() {
            @Override
            public void run() {
                commonParams.clear();
                eventCache.clear();
                Handler handler = EZVideoTalkLogReportManager.this.handler;
                if (handler != null) {
                    handler.getLooper().quitSafely();
                    EZVideoTalkLogReportManager.this.handler = null;
                }
            }
        });
    }

    /**
     * Tasks are dropped without notice when there is no handler. The wrapper catches exceptions
     * from a task, for example a NullPointerException from streamStateMapping on a null state, so
     * one failing task does not end the report thread and lose the tasks after it.
     */
    private void post(Runnable runnable) {
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        runnable.run();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Resolves a per-install id in three steps: the field cache, then the "VideoTalk" preferences
     * under "serialNumbers_LogReport", then a new random UUID that is stored with apply. The
     * stored value survives restarts until app data is cleared, so all reports from one install
     * share it.
     */
    private String getSerialNumber() {
        if (!TextUtils.isEmpty(this.serialNumber)) {
            return this.serialNumber;
        }

        String serialNumberInStorage = null;
        // Called from enableLogReport's task, so the preferences read happens on the report thread
        // rather than the caller's.
        final SharedPreferences videoTalkPreferences = applicationContext.getSharedPreferences("VideoTalk", Context.MODE_PRIVATE);
        String key = KEY_COMMON_SERIAL_NUMBER + "_LogReport";
        String serialNumber = videoTalkPreferences.getString(key, serialNumberInStorage);

        if (TextUtils.isEmpty(serialNumber)) {
            serialNumber = UUID.randomUUID().toString();
            videoTalkPreferences.edit().putString(key, serialNumber).apply();
        }

        this.serialNumber = serialNumber;
        return this.serialNumber;
    }

    /**
     * Base of the event objects placed under "rtcStats". startTime and systemName are transient,
     * so Java serialization of the event leaves them out; their values travel instead as the
     * separate elapseTime and systemName map entries.
     */
    public abstract static class ReportEvent implements java.io.Serializable {
        transient long startTime;
        /**
         * The detail events replace this default in their constructors.
         */
        transient String systemName = "app_ezrtc_events_detail";

        public abstract String getEventType();
    }

    // 入会调度时长
    public static class JoinRoomEvent extends ReportEvent implements java.io.Serializable {
        /**
         * Filled from Build.VERSION.SDK_INT as a string in startJoinRoom.
         */
        String osVersion;
        /**
         * Starts as the stsServer value from the meeting parameters; endJoinRoom replaces it with
         * a non-empty bccServerIp.
         */
        String serverIp;
        String roomId;
        String businessType;

        public static final String EVENT_TYPE = "join_room";

        @Override
        public String getEventType() {
            return EVENT_TYPE;
        }
    }

    // 推流事件
    public static class PublishEvent extends ReportEvent implements java.io.Serializable {
        /**
         * One of the 1–4 codes from streamTypeMapping, or 0 for an unmapped stream type.
         */
        int mediaType;

        public static final String EVENT_TYPE = "publish";

        @Override
        public String getEventType() {
            return EVENT_TYPE;
        }
    }

    // 订阅事件
    public static class SubscribeEvent extends ReportEvent implements java.io.Serializable {
        /**
         * Looked up from the client id; null when onJoinRoom never saw that client.
         */
        String peerId;
        int mediaType;

        private static final String EVENT_TYPE = "subscribe";

        @Override
        public String getEventType() {
            return EVENT_TYPE;
        }
    }

    //停止推流
    public static class UnpublishEvent extends ReportEvent implements java.io.Serializable {
        int mediaType;
        /**
         * Milliseconds between the end of publishing (endPublish) and startUnpublish, computed in
         * startUnpublish.
         */
        long totalTime;

        public static final String EVENT_TYPE = "unpublish";

        @Override
        public String getEventType() {
            return EVENT_TYPE;
        }
    }

    //取消订阅
    public static class Unsubscribe extends ReportEvent implements java.io.Serializable {
        String peerId;
        int mediaType;
        /**
         * Ordinal of ERTCUnsubscribeReason: 0 for a user unsubscribe, 1 when quitting the room.
         */
        int reason;
        /**
         * Boxed, so the fields of the other media kind stay null: audio reports fill only the
         * audio fields and video reports only the video ones.
         */
        Integer videoFrozenRate;
        Integer videoRenderFrozenRate;
        Integer videoAverageDelay;
        Integer audioFrozenRate;
        Integer audioRenderFrozenRate;
        Integer audioAverageDelay;
        Integer audioAverageMos;
        /**
         * Milliseconds since the matching subscribeEvent; stays 0 when no start record was cached.
         */
        long totalTime;

        public static final String EVENT_TYPE = "unsubscribe";

        @Override
        public String getEventType() {
            return EVENT_TYPE;
        }
    }

    //退出房间
    public static class QuitRoomEvent extends ReportEvent implements java.io.Serializable {
        /**
         * Private, yet quitRoom still sets it, because nested classes share access with the outer
         * class.
         */
        private String roomId;

        @Override
        public String getEventType() {
            return "quit_room";
        }
    }

    //订阅耗时
    public static class SubscribeStartTimeEvent extends ReportEvent implements java.io.Serializable {
        public static final String EVENT_TYPE = "subscribe_time";
        /**
         * This non-transient field hides ReportEvent.startTime. The code reads and writes it
         * through the subclass type, so this field holds the subscribe time, and it is included
         * when the event is Java-serialized.
         */
        long startTime;

        @Override
        public String getEventType() {
            return EVENT_TYPE;
        }
    }

    public static class PublishStartTimeEvent extends ReportEvent implements java.io.Serializable {
        public static final String EVENT_TYPE = "publish_time";
        /**
         * Hides the inherited startTime in the same way; holds the elapsedRealtime at which
         * endPublish completed.
         */
        long startTime;

        @Override
        public String getEventType() {
            return EVENT_TYPE;
        }
    }

    //订阅画面时间点
    public static class SubscriptionPlotTimeEvent extends ReportEvent implements java.io.Serializable {
        String peerId;
        /**
         * Redeclared transient, hiding the inherited field; endSubscriptionPlotTimeEvent reads it
         * through this type.
         */
        transient long startTime;

        public static final String EVENT_TYPE = "subscription_plot_time";

        @Override
        public String getEventType() {
            return EVENT_TYPE;
        }
    }

    //订阅语音时间点
    public static class SubscriptionVoiceTimeEvent extends ReportEvent implements java.io.Serializable {
        String peerId;
        /**
         * Hides the inherited field, as SubscriptionPlotTimeEvent.startTime does.
         */
        transient long startTime;

        public static final String EVENT_TYPE = "subscription_voice_time";

        @Override
        public String getEventType() {
            return EVENT_TYPE;
        }
    }

    //发送端码率、帧率和丢包率
    public static class AudioSendDetail implements java.io.Serializable {
        long sendBitRate;
        long encodeBitRate;
        int packetLossRate;
        int inputLevel;
    }

    public static class VideoSendDetail implements java.io.Serializable {
        int mediaType;
        long sendBitRate;
        long encodeBitRate;
        int frameRate;
        int packetLossRate;
    }

    /**
     * Reported under its own systemName and without an eventType entry, so getEventType is never
     * read and returns null.
     */
    private static class SendDetailEvent extends ReportEvent implements java.io.Serializable {
        AudioSendDetail audio;
        /**
         * Left null when the caller's list is null or empty, so such a report carries only audio
         * data.
         */
        List<VideoSendDetail> video;

        @Override
        public String getEventType() {
            return null;
        }

        SendDetailEvent() {
            systemName = "app_ezrtc_send_detail";
        }
    }

    //接收端码率、帧率和丢包率
    public static class AudioReceiveDetail implements java.io.Serializable {
        long bitRate;
        long packetLossRate;
        int delay;
        int jitter;
        int frozenTime;
        int outputLevel;
    }

    public static class VideoReceiveDetail implements java.io.Serializable {
        int mediaType;
        long bitRate;
        int frameRate;
        long frozenTime;
        int jitter;
        int delay;
        int packetLossRate;
    }

    /**
     * Receive-side counterpart of SendDetailEvent, also reported without an eventType entry.
     */
    private static class ReceiveDetailEvent extends ReportEvent implements java.io.Serializable {
        AudioReceiveDetail audio;
        List<VideoReceiveDetail> video;

        ReceiveDetailEvent() {
            systemName = "app_ezrtc_recv_detail";
        }


        @Override
        public String getEventType() {
            return null;
        }
    }

    /**
     * Stores the parameters on the caller's thread at once, while appId, userId and the pending
     * join event are set by a posted task. joinRoomTime must be a SystemClock.elapsedRealtime
     * value, because endJoinRoom subtracts it from that clock. A second call before endJoinRoom
     * replaces the pending event.
     */
    public void startJoinRoom(final long joinRoomTime, final VideoMeetingParam videoMeetingParam) {
        this.videoMeetingParam = videoMeetingParam;
        post(new Runnable() {
            @Override
            public void run() {
                commonParams.put(KEY_COMMON_APP_ID, videoMeetingParam.appId);
                commonParams.put(KEY_COMMON_USER_ID, videoMeetingParam.customerId);
                JoinRoomEvent joinRoomEvent = new JoinRoomEvent();
                joinRoomEvent.businessType = businessType;
                joinRoomEvent.startTime = joinRoomTime;
                joinRoomEvent.roomId = videoMeetingParam.userRoomId;
                joinRoomEvent.osVersion = "" + Build.VERSION.SDK_INT;
                joinRoomEvent.serverIp = videoMeetingParam.stsServer;
                EZVideoTalkLogReportManager.this.joinRoomEvent = joinRoomEvent;
            }
        });
    }

    /**
     * Both clocks are read at call time, not when the task runs, so queueing delay is not counted.
     * Example: startJoinRoom at 10000 and this call at 12500 give elapseTime 2500 with the given
     * errorCode.
     */
    public void endJoinRoom(final String bccServerIp, final int errorCode) {
        final long endElapseTime = SystemClock.elapsedRealtime();
        final long endDateTime = System.currentTimeMillis();
        post(new Runnable() {
            @Override
            public void run() {
                final JoinRoomEvent joinRoomEvent = EZVideoTalkLogReportManager.this.joinRoomEvent;
                // With no pending join this returns, so only the first endJoinRoom after a
                // startJoinRoom reports.
                if (joinRoomEvent == null) return;
                EZVideoTalkLogReportManager.this.joinRoomEvent = null;
                // A null or empty bccServerIp leaves the stsServer value from startJoinRoom in
                // place.
                if (!TextUtils.isEmpty(bccServerIp)) {
                    joinRoomEvent.serverIp = bccServerIp;
                }
                // A copy, so per-event fields never leak into commonParams or into other events.
                Map<String, Object> eventMap = new HashMap<>(commonParams);
                eventMap.put(KEY_COMMON_DATE_TIME, endDateTime);
                eventMap.put(KEY_COMMON_EVENT_TYPE, joinRoomEvent.getEventType());
                eventMap.put(KEY_COMMON_ERROR_CODE, errorCode);
                eventMap.put(KEY_COMMON_RTC_STATUS, joinRoomEvent);
                eventMap.put(KEY_COMMON_SYSTEM_NAME, joinRoomEvent.systemName);
                eventMap.put(KEY_COMMON_ELAPSE_TIME, endElapseTime - joinRoomEvent.startTime);
                reportLog(eventMap);
            }
        });
    }

    /**
     * startPublishElapseTime must come from SystemClock.elapsedRealtime. The event is cached under
     * "publish_" plus the mapped code, so streamType 2 gives key "publish_3"; raw types that map
     * to the same code share one entry.
     */
    public void startPublish(final int streamType, final long startPublishElapseTime) {
        post(new Runnable() {
            @Override
            public void run() {
                PublishEvent publishEvent = new PublishEvent();
                publishEvent.mediaType = streamTypeMapping(streamType);
                publishEvent.startTime = startPublishElapseTime;
                eventCache.put(publishEvent.getEventType() + "_" + streamTypeMapping(streamType), publishEvent);
            }
        });
    }

    public void endPublish(final int streamType) {
        // Mapped once here; the task builds both the lookup key and the follow-up key from this
        // value.
        final int streamTypeMapping = streamTypeMapping(streamType);
        // The posted task checks for a start, so an end with no start reports nothing.
        final long endElapseTime = SystemClock.elapsedRealtime();
        final long endDateTime = System.currentTimeMillis();
        post(new Runnable() {
            @Override
            public void run() {
                PublishEvent event = (PublishEvent) eventCache.get(PublishEvent.EVENT_TYPE + "_" + streamTypeMapping);
                if (event != null) {
                    eventCache.remove(PublishEvent.EVENT_TYPE + "_" + streamTypeMapping);
                    Map<String, Object> eventMap = new HashMap<>(commonParams);
                    eventMap.put(KEY_COMMON_DATE_TIME, endDateTime);
                    eventMap.put(KEY_COMMON_EVENT_TYPE, event.getEventType());
                    eventMap.put(KEY_COMMON_RTC_STATUS, event);
                    eventMap.put(KEY_COMMON_SYSTEM_NAME, event.systemName);
                    eventMap.put(KEY_COMMON_ERROR_CODE, 0);
                    // Example: startPublish at 1000 and this call at 1500 give elapseTime 500.
                    eventMap.put(KEY_COMMON_ELAPSE_TIME, endElapseTime - event.startTime);
                    reportLog(eventMap);
                    // Records when publishing finished, so startUnpublish can measure how long the
                    // stream stayed published.
                    PublishStartTimeEvent startTimeEvent = new PublishStartTimeEvent();
                    startTimeEvent.startTime = endElapseTime;
                    eventCache.put(PublishStartTimeEvent.EVENT_TYPE + "_" + streamTypeMapping, startTimeEvent);
                }
            }
        });
    }

    /**
     * The native quit-time data is read on the caller's thread at call time, before any queued
     * task runs. The report task does nothing if startJoinRoom never ran. Unsubscribe reports go
     * out before the quit_room report, and reason is sent as its errorCode.
     */
    public void quitRoom(final int reason) {
        final long endDateTime = System.currentTimeMillis();
        final String dataJson = getTransApiInfoWhenExitRoom();
        post(new Runnable() {
            @Override
            public void run() {
                if (videoMeetingParam == null) return;
                // On failure getTransApiInfoWhenExitRoom returns "{}"; reportUnsubscribeList finds
                // no code in it and returns without reporting.
                if (!TextUtils.isEmpty(dataJson)) {
                    reportUnsubscribeList(dataJson);
                }
                QuitRoomEvent quitRoomEvent = new QuitRoomEvent();
                quitRoomEvent.roomId = videoMeetingParam.userRoomId;
                Map<String, Object> eventMap = new HashMap<>(commonParams);
                eventMap.put(KEY_COMMON_DATE_TIME, endDateTime);
                eventMap.put(KEY_COMMON_EVENT_TYPE, quitRoomEvent.getEventType());
                // No elapseTime is set here, so the 0 default from commonParams is sent.
                eventMap.put(KEY_COMMON_ERROR_CODE, reason);
                eventMap.put(KEY_COMMON_RTC_STATUS, quitRoomEvent);
                eventMap.put(KEY_COMMON_SYSTEM_NAME, quitRoomEvent.systemName);
                reportLog(eventMap);
            }
        });
    }

    /**
     * Public, and does its work on whatever thread calls it; quitRoom calls it from the report
     * thread, where eventCache is otherwise used. Expects an object with an integer "code" and a
     * "list" of per-stream items. A missing code ends it silently, and any parse error is caught
     * and printed.
     */
    public void reportUnsubscribeList(String dataJson) {
        try {
            JSONObject jsonObject = new JSONObject(dataJson);
            int code = jsonObject.optInt("code", -1);
            if (code == -1) return;
            JSONArray jsonArray = jsonObject.optJSONArray("list");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.optJSONObject(i);
                    if (item == null) continue;
                    int clientId = item.optInt("clientId");
                    int mediaTypeMapping = 0;
                    // A zero clientId is recorded as the share code 4 instead of being mapped from
                    // its streamType.
                    if (clientId == 0) {
                        mediaTypeMapping = 4;
                    } else {
                        int streamType = item.optInt("streamType", 0);
                        mediaTypeMapping = streamTypeMappingBav(streamType);
                    }
                    Unsubscribe unsubscribe = new Unsubscribe();
                    unsubscribe.peerId = getUserIdByClientId(clientId);
                    unsubscribe.mediaType = mediaTypeMapping;
                    // Code 3 is audio, so only the audio metrics are set; any other code takes the
                    // video metrics.
                    if (mediaTypeMapping == 3) {
                        unsubscribe.audioAverageDelay = item.optInt("audioAverageDelay", 0);
                        unsubscribe.audioAverageMos = item.optInt("audioAverageMos", 0);
                        unsubscribe.audioFrozenRate = item.optInt("audioFrozenRate", 0);  //音频卡顿率
                        unsubscribe.audioRenderFrozenRate = item.optInt("audioRenderFrozenRate", 0); //音频播放卡顿率
                    } else {
                        unsubscribe.videoFrozenRate = item.optInt("videoFrozenRate", 0); //视频卡顿率
                        unsubscribe.videoAverageDelay = item.optInt("videoAverageDelay", 0); //平均延迟
                        unsubscribe.videoRenderFrozenRate = item.optInt("videoRenderFrozenRate", 0); //视频播放卡顿率
                    }
                    unsubscribe.reason = ERTCUnsubscribeReason.ERTCUnsubscribeReasonQuitRoom.ordinal();
                    // Uses the key format subscribeEvent writes, so a stream subscribed earlier
                    // gets its subscribed duration here and its start record is removed.
                    String subTimeKey = SubscribeStartTimeEvent.EVENT_TYPE + "_" + clientId + "_" + mediaTypeMapping;
                    Object startSubscribeObj = eventCache.get(subTimeKey);
                    if (startSubscribeObj instanceof SubscribeStartTimeEvent) {
                        SubscribeStartTimeEvent startSubscribeTime = (SubscribeStartTimeEvent) startSubscribeObj;
                        unsubscribe.totalTime = SystemClock.elapsedRealtime() - startSubscribeTime.startTime;
                        eventCache.remove(subTimeKey);
                    }

                    Map<String, Object> eventMap = new HashMap<>(commonParams);
                    eventMap.put(KEY_COMMON_DATE_TIME, System.currentTimeMillis());
                    eventMap.put(KEY_COMMON_EVENT_TYPE, unsubscribe.getEventType());
                    eventMap.put(KEY_COMMON_RTC_STATUS, unsubscribe);
                    eventMap.put(KEY_COMMON_SYSTEM_NAME, unsubscribe.systemName);
                    eventMap.put(KEY_COMMON_ELAPSE_TIME, 0);

                    // Each non-audio item also yields an audio unsubscribe built from the same
                    // item and reported before the video one. It shares every map entry except
                    // rtcStats and gets no totalTime.
                    if (mediaTypeMapping != 3) {
                        Unsubscribe unsubscribeAudio = new Unsubscribe();
                        unsubscribeAudio.peerId = getUserIdByClientId(clientId);
                        unsubscribeAudio.mediaType = 3;
                        unsubscribeAudio.audioAverageDelay = item.optInt("audioAverageDelay", 0);
                        unsubscribeAudio.audioAverageMos = item.optInt("audioAverageMos", 0);
                        unsubscribeAudio.audioRenderFrozenRate = item.optInt("audioRenderFrozenRate", 0); //音频播放卡顿率
                        unsubscribeAudio.audioFrozenRate = item.optInt("audioFrozenRate", 0);  //音频卡顿率

                        // Copying eventMap lets the audio copy swap rtcStats without changing the
                        // map reported below.
                        Map<String, Object> eventMapAudio = new HashMap<>(eventMap);
                        eventMapAudio.put(KEY_COMMON_RTC_STATUS, unsubscribeAudio);
                        reportLog(eventMapAudio);
                    }

                    reportLog(eventMap);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a reduced map: only userId, sessionId and roomUuid come from commonParams, with no
     * eventType or errorCode. The date is taken at call time.
     */
    public void reportSendDetail(final List<VideoSendDetail> videoSendDetails, final AudioSendDetail audioSendDetail) {
        final long endDateTime = System.currentTimeMillis();
        post(new Runnable() {
            @Override
            public void run() {
                SendDetailEvent sendDetailEvent = new SendDetailEvent();
                if (videoSendDetails != null && !videoSendDetails.isEmpty()) {
                    sendDetailEvent.video = videoSendDetails;
                }
                if (audioSendDetail != null) {
                    sendDetailEvent.audio = audioSendDetail;
                }
                Map<String, Object> eventMap = new HashMap<>();
                // commonParams.get returns null for fields not yet set, so early reports carry
                // null values.
                eventMap.put(KEY_COMMON_USER_ID, commonParams.get(KEY_COMMON_USER_ID));
                eventMap.put(KEY_COMMON_SESSION_ID, commonParams.get(KEY_COMMON_SESSION_ID));
                eventMap.put(KEY_COMMON_ROOM_UUID, commonParams.get(KEY_COMMON_ROOM_UUID));
                eventMap.put(KEY_COMMON_DATE_TIME, endDateTime);
                eventMap.put(KEY_COMMON_RTC_STATUS, sendDetailEvent);
                eventMap.put(KEY_COMMON_SYSTEM_NAME, sendDetailEvent.systemName);
                eventMap.put(KEY_COMMON_ELAPSE_TIME, 0L);
                reportLog(eventMap);
            }
        });
    }

    /**
     * Same reduced shape as reportSendDetail, plus sendUserId, the user id for clientId, which is
     * null if onJoinRoom never saw that client.
     */
    public void reportReceiveDetail(final int clientId, final List<VideoReceiveDetail> videoReceiveDetails, final AudioReceiveDetail audioReceiveDetail) {
        final long endDateTime = System.currentTimeMillis();
        post(new Runnable() {
            @Override
            public void run() {
                ReceiveDetailEvent receiveDetailEvent = new ReceiveDetailEvent();
                if (videoReceiveDetails != null && !videoReceiveDetails.isEmpty()) {
                    receiveDetailEvent.video = videoReceiveDetails;
                }
                if (audioReceiveDetail != null) {
                    receiveDetailEvent.audio = audioReceiveDetail;
                }
                String sendUserId = getUserIdByClientId(clientId);
                Map<String, Object> eventMap = new HashMap<>();
                eventMap.put(KEY_COMMON_USER_ID, commonParams.get(KEY_COMMON_USER_ID));
                eventMap.put(KEY_COMMON_SESSION_ID, commonParams.get(KEY_COMMON_SESSION_ID));
                eventMap.put(KEY_COMMON_ROOM_UUID, commonParams.get(KEY_COMMON_ROOM_UUID));
                eventMap.put(KEY_COMMON_DATE_TIME, endDateTime);
                eventMap.put(KEY_COMMON_SEND_USER_ID, sendUserId);
                eventMap.put(KEY_COMMON_RTC_STATUS, receiveDetailEvent);
                eventMap.put(KEY_COMMON_SYSTEM_NAME, receiveDetailEvent.systemName);
                eventMap.put(KEY_COMMON_ELAPSE_TIME, 0L);
                reportLog(eventMap);
            }
        });
    }

    /**
     * Consumes the "publish_time_" record left by endPublish and replaces it with an "unpublish_"
     * record. With no such record the call does nothing, and endUnpublish will then report nothing
     * either.
     */
    public void startUnpublish(final int streamType) {
        final long endElapseTime = SystemClock.elapsedRealtime();
        post(new Runnable() {
            @Override
            public void run() {
                PublishStartTimeEvent startUnpublishEvent = (PublishStartTimeEvent) eventCache.get(PublishStartTimeEvent.EVENT_TYPE + "_" + streamTypeMapping(streamType));
                if (startUnpublishEvent == null) return;
                UnpublishEvent unpublishEvent = new UnpublishEvent();
                unpublishEvent.mediaType = streamTypeMapping(streamType);
                // The unpublish event's own start is the elapsedRealtime captured at this call
                // before posting; endUnpublish measures from it.
                unpublishEvent.startTime = endElapseTime;
                eventCache.remove(PublishStartTimeEvent.EVENT_TYPE + "_" + streamTypeMapping(streamType));
                // Read when the task runs. Example: endPublish finished at 5000 and this task runs
                // at 65000, so totalTime is 60000.
                unpublishEvent.totalTime = SystemClock.elapsedRealtime() - startUnpublishEvent.startTime;
                eventCache.put(UnpublishEvent.EVENT_TYPE + "_" + streamTypeMapping(streamType), unpublishEvent);
            }
        });
    }

    /**
     * Reports the time from startUnpublish to this call as elapseTime and removes the cached
     * record. No errorCode is set, so the 0 default is sent.
     */
    public void endUnpublish(final int streamType) {
        final long endElapseTime = SystemClock.elapsedRealtime();
        final long endDateTime = System.currentTimeMillis();
        post(new Runnable() {
            @Override
            public void run() {
                UnpublishEvent event = (UnpublishEvent) eventCache.get(UnpublishEvent.EVENT_TYPE + "_" + streamTypeMapping(streamType));
                if (event != null) {
                    eventCache.remove(UnpublishEvent.EVENT_TYPE + "_" + streamTypeMapping(streamType));
                    Map<String, Object> eventMap = new HashMap<>(commonParams);
                    eventMap.put(KEY_COMMON_DATE_TIME, endDateTime);
                    eventMap.put(KEY_COMMON_EVENT_TYPE, event.getEventType());
                    eventMap.put(KEY_COMMON_RTC_STATUS, event);
                    eventMap.put(KEY_COMMON_SYSTEM_NAME, event.systemName);
                    eventMap.put(KEY_COMMON_ELAPSE_TIME, endElapseTime - event.startTime);
                    reportLog(eventMap);
                }
            }
        });
    }

    /**
     * Reports the subscription at once, with no elapse of its own, then records the call time
     * under "subscribe_time_" plus client id and mapped media code for later unsubscribe reports.
     * For example, client 17 with BAV_SUB_STREAM_BIG_VIDEO gives key "subscribe_time_17_1".
     */
    public void subscribeEvent(final int clientId, final ConstVideoMeeting.StreamState streamType) {
        final long endElapseTime = SystemClock.elapsedRealtime();
        final long endDateTime = System.currentTimeMillis();
        post(new Runnable() {
            @Override
            public void run() {
                SubscribeEvent subscribeEvent = new SubscribeEvent();
                subscribeEvent.peerId = getUserIdByClientId(clientId);
                subscribeEvent.mediaType = streamStateMapping(streamType);
                Map<String, Object> eventMap = new HashMap<>(commonParams);
                eventMap.put(KEY_COMMON_DATE_TIME, endDateTime);
                eventMap.put(KEY_COMMON_EVENT_TYPE, subscribeEvent.getEventType());
                eventMap.put(KEY_COMMON_RTC_STATUS, subscribeEvent);
                eventMap.put(KEY_COMMON_SYSTEM_NAME, subscribeEvent.systemName);
                eventMap.put(KEY_COMMON_ERROR_CODE, 0);
                reportLog(eventMap);
                SubscribeStartTimeEvent startTimeEvent = new SubscribeStartTimeEvent();
                startTimeEvent.startTime = endElapseTime;
                eventCache.put(SubscribeStartTimeEvent.EVENT_TYPE + "_" + clientId + "_" + subscribeEvent.mediaType, startTimeEvent);
            }
        });
    }

    /**
     * Records when a client's plot-time measurement began, keyed by client id only, so one client
     * has at most one pending record.
     */
    public void startSubscriptionPlotTimeEvent(final int clientId) {
        final long endElapseTime = SystemClock.elapsedRealtime();
        post(new Runnable() {
            @Override
            public void run() {
                SubscriptionPlotTimeEvent subscriptionPlotTimeEvent = new SubscriptionPlotTimeEvent();
                subscriptionPlotTimeEvent.peerId = getUserIdByClientId(clientId);
                subscriptionPlotTimeEvent.startTime = endElapseTime;
                eventCache.put(SubscriptionPlotTimeEvent.EVENT_TYPE + "_" + clientId, subscriptionPlotTimeEvent);
            }
        });
    }

    /**
     * Reports the gap since startSubscriptionPlotTimeEvent for the same client and removes the
     * record; without a start it reports nothing.
     */
    public void endSubscriptionPlotTimeEvent(final int clientId) {
        final long endElapseTime = SystemClock.elapsedRealtime();
        final long endDateTime = System.currentTimeMillis();
        post(new Runnable() {
            @Override
            public void run() {
                SubscriptionPlotTimeEvent event = (SubscriptionPlotTimeEvent) eventCache.get(SubscriptionPlotTimeEvent.EVENT_TYPE + "_" + clientId);
                if (event != null) {
                    eventCache.remove(SubscriptionPlotTimeEvent.EVENT_TYPE + "_" + clientId);
                    Map<String, Object> eventMap = new HashMap<>(commonParams);
                    eventMap.put(KEY_COMMON_DATE_TIME, endDateTime);
                    eventMap.put(KEY_COMMON_EVENT_TYPE, event.getEventType());
                    eventMap.put(KEY_COMMON_RTC_STATUS, event);
                    eventMap.put(KEY_COMMON_SYSTEM_NAME, event.systemName);
                    eventMap.put(KEY_COMMON_ERROR_CODE, 0);
                    eventMap.put(KEY_COMMON_ELAPSE_TIME, endElapseTime - event.startTime);
                    reportLog(eventMap);
                }
            }
        });
    }


    /**
     * Skips posting once the one-time voice report is spent. The cache key has no client id, so a
     * later start replaces an earlier one, and peerId is set to userRoomId.
     */
    public void startSubscriptionVoiceTimeEvent() {
        if (!flagAudioLogFirstReport) return;
        final long endElapseTime = SystemClock.elapsedRealtime();
        post(new Runnable() {
            @Override
            public void run() {
                SubscriptionVoiceTimeEvent subscriptionPlotTimeEvent = new SubscriptionVoiceTimeEvent();
                subscriptionPlotTimeEvent.peerId = videoMeetingParam.userRoomId;
                subscriptionPlotTimeEvent.startTime = endElapseTime;
                eventCache.put(SubscriptionVoiceTimeEvent.EVENT_TYPE, subscriptionPlotTimeEvent);
            }
        });
    }

    /**
     * The flag is checked on the caller's thread to skip posting and again inside the task, so two
     * queued calls report at most once. The first task clears the flag even when no start was
     * cached, which ends voice-time reporting until enableLogReport runs again.
     */
    public void endSubscriptionVoiceTimeEvent() {
        if (!flagAudioLogFirstReport) return;
        final long endDateTime = System.currentTimeMillis();
        final long endElapseTime = SystemClock.elapsedRealtime();
        post(new Runnable() {
            @Override
            public void run() {
                if (!flagAudioLogFirstReport) return;
                flagAudioLogFirstReport = false;
                SubscriptionVoiceTimeEvent event = (SubscriptionVoiceTimeEvent) eventCache.get(SubscriptionVoiceTimeEvent.EVENT_TYPE);
                if (event != null) {
                    eventCache.remove(SubscriptionVoiceTimeEvent.EVENT_TYPE);
                    Map<String, Object> eventMap = new HashMap<>(commonParams);
                    eventMap.put(KEY_COMMON_DATE_TIME, endDateTime);
                    eventMap.put(KEY_COMMON_ELAPSE_TIME, endElapseTime - event.startTime);
                    eventMap.put(KEY_COMMON_EVENT_TYPE, event.getEventType());
                    eventMap.put(KEY_COMMON_RTC_STATUS, event);
                    eventMap.put(KEY_COMMON_SYSTEM_NAME, event.systemName);

                    eventMap.put(KEY_COMMON_ERROR_CODE, 0);
                    reportLog(eventMap);
                }
            }
        });
    }

    /**
     * The JSON is parsed on the caller's thread, and parse errors are caught here, since the post
     * happens only after parsing succeeds. mediaType is the audio code 3 and reason the user
     * ordinal 0.
     */
    public void unsubscribeAudio(final int clientId, final String dataJson) {
        try {
            if (TextUtils.isEmpty(dataJson)) {
                LogUtil.d(TAG, "unsubscribeAudio dataJson is empty");
                return;
            }
            JSONObject jsonObject = new JSONObject(dataJson);
            final int audioAverageDelay = jsonObject.optInt("audioAverageDelay", 0);
            final int audioAverageMos = jsonObject.optInt("audioAverageMos", 0);
            final int audioFrozenRate = jsonObject.optInt("audioFrozenRate", 0); //音频卡顿率
            final int audioRenderFrozenRate = jsonObject.optInt("audioRenderFrozenRate", 0); //音频播放卡顿率
            post(new Runnable() {
                @Override
                public void run() {
                    Unsubscribe unsubscribe = new Unsubscribe();
                    unsubscribe.peerId = getUserIdByClientId(clientId);
                    unsubscribe.mediaType = streamStateMapping(ConstVideoMeeting.StreamState.BAV_SUB_STREAM_AUDIO);
                    unsubscribe.audioAverageDelay = audioAverageDelay;
                    unsubscribe.audioAverageMos = audioAverageMos;
                    unsubscribe.audioFrozenRate = audioFrozenRate;
                    unsubscribe.audioRenderFrozenRate = audioRenderFrozenRate;
                    unsubscribe.reason = ERTCUnsubscribeReason.ERTCUnsubscribeReasonUser.ordinal();
                    String subTimeKey = SubscribeStartTimeEvent.EVENT_TYPE + "_" + clientId + "_" + unsubscribe.mediaType;
                    Object startSubscribeObj = eventCache.get(subTimeKey);
                    if (startSubscribeObj instanceof SubscribeStartTimeEvent) {
                        SubscribeStartTimeEvent startSubscribeTime = (SubscribeStartTimeEvent) startSubscribeObj;
                        unsubscribe.totalTime = SystemClock.elapsedRealtime() - startSubscribeTime.startTime;
                        eventCache.remove(subTimeKey);
                    }

                    Map<String, Object> eventMap = new HashMap<>(commonParams);
                    eventMap.put(KEY_COMMON_DATE_TIME, System.currentTimeMillis());
                    eventMap.put(KEY_COMMON_EVENT_TYPE, unsubscribe.getEventType());
                    eventMap.put(KEY_COMMON_RTC_STATUS, unsubscribe);
                    eventMap.put(KEY_COMMON_SYSTEM_NAME, unsubscribe.systemName);
                    eventMap.put(KEY_COMMON_ERROR_CODE, 0);
                    reportLog(eventMap);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries the native per-client summary on the caller's thread. On failure getTransApiInfo
     * returns "{}", which passes the empty check, so the report goes out with zero metrics.
     */
    public void unsubscribeVideo(final int clientId, final ConstVideoMeeting.StreamState streamType) {
        String dataJson = getTransApiInfo(clientId);
        if (TextUtils.isEmpty(dataJson)) {
            LogUtil.d(TAG, "unsubscribeVideo dataJson is empty");
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(dataJson);
                    int renderFrozenRate = jsonObject.optInt("videoRenderFrozenRate", 0); //视频播放卡顿率
                    int videoFrozenRate = jsonObject.optInt("videoFrozenRate", 0); //视频卡顿率
                    int averageDelay = jsonObject.optInt("videoAverageDelay", 0); //平均延迟
                    Unsubscribe unsubscribe = new Unsubscribe();
                    unsubscribe.peerId = getUserIdByClientId(clientId);
                    unsubscribe.mediaType = streamStateMapping(streamType);
                    unsubscribe.videoRenderFrozenRate = renderFrozenRate;
                    unsubscribe.videoFrozenRate = videoFrozenRate;
                    unsubscribe.videoAverageDelay = averageDelay;
                    unsubscribe.reason = ERTCUnsubscribeReason.ERTCUnsubscribeReasonUser.ordinal();
                    String subTimeKey = SubscribeStartTimeEvent.EVENT_TYPE + "_" + clientId + "_" + streamStateMapping(streamType);
                    Object startSubscribeObj = eventCache.get(subTimeKey);
                    if (startSubscribeObj instanceof SubscribeStartTimeEvent) {
                        SubscribeStartTimeEvent startSubscribeTime = (SubscribeStartTimeEvent) startSubscribeObj;
                        unsubscribe.totalTime = SystemClock.elapsedRealtime() - startSubscribeTime.startTime;
                        eventCache.remove(subTimeKey);
                    } else {
                        // Set to 0 when subscribeEvent never recorded this stream.
                        unsubscribe.totalTime = 0;
                    }
                    Map<String, Object> eventMap = new HashMap<>(commonParams);
                    eventMap.put(KEY_COMMON_DATE_TIME, System.currentTimeMillis());
                    eventMap.put(KEY_COMMON_EVENT_TYPE, unsubscribe.getEventType());
                    eventMap.put(KEY_COMMON_RTC_STATUS, unsubscribe);
                    eventMap.put(KEY_COMMON_SYSTEM_NAME, unsubscribe.systemName);
                    reportLog(eventMap);
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
            }
        });
    }

    /**
     * Synchronized with getUserIdByClientId; a repeated client id replaces the earlier user id.
     */
    public synchronized void onJoinRoom(BavClientJoinInfo clientJoinInfo) {
        clientIdUserIdMap.put(clientJoinInfo.m_uClientId, StringUtils.bytes2String(clientJoinInfo.m_sCustomId));
    }

    public synchronized String getUserIdByClientId(int clientId) {
        return clientIdUserIdMap.get(clientId);
    }

    /**
     * Null before initInner and after release.
     */
    public static EZVideoTalkLogReportManager getInstance() {
        return sInstance;
    }

    /**
     * Reports send the ordinal, so reordering these constants changes the reported reason values.
     */
    public enum ERTCUnsubscribeReason {
        ERTCUnsubscribeReasonUser,         //正常退订
        ERTCUnsubscribeReasonQuitRoom,     //退房退订
        ERTCUnsubscribeReasonError,        //错误退订
    }

    /**
     * The ordinal is passed to the native trans API as the request type, with BAV_TRANS_GETSUMMARY
     * as 1 and BAV_TRANS_GETALLSUBREMOTE as 2, so reordering changes what is requested.
     */
    public enum BAVTransType {
        BAV_TRANS_SUBSCRIBE,
        BAV_TRANS_GETSUMMARY,
        BAV_TRANS_GETALLSUBREMOTE;
    }

    public interface LogReportCallBack {
        void onLogReport(Map<String, Object> map);
    }

    /**
     * Maps a stream state to the report's media code: big video 1, min video 2, audio 3, share 4,
     * and 0 for any other state. A null state makes the switch throw NullPointerException.
     */
    public static int streamStateMapping(ConstVideoMeeting.StreamState streamType) {
        int mediaTypeMapping = 0;
        switch (streamType) {
            case BAV_SUB_STREAM_BIG_VIDEO:
                mediaTypeMapping = 1;
                break;
            case BAV_SUB_STREAM_MIN_VIDEO:
                mediaTypeMapping = 2;
                break;
            case BAV_SUB_STREAM_AUDIO:
                mediaTypeMapping = 3;
                break;
            case BAV_SUB_STREAM_SHARE_VEDIO:
                mediaTypeMapping = 4;
                break;
        }
        return mediaTypeMapping;
    }

    /**
     * Gives the same codes as streamStateMapping for the getValue ints of the same four states, so
     * keys built from either agree; an unmatched value gives 0.
     */
    public static int streamTypeMappingBav(int streamType) {
        if (streamType == ConstVideoMeeting.StreamState.BAV_SUB_STREAM_BIG_VIDEO.getValue()) {
            return 1;
        } else if (streamType == ConstVideoMeeting.StreamState.BAV_SUB_STREAM_MIN_VIDEO.getValue()) {
            return 2;
        } else if (streamType == ConstVideoMeeting.StreamState.BAV_SUB_STREAM_AUDIO.getValue()) {
            return 3;
        } else if (streamType == ConstVideoMeeting.StreamState.BAV_SUB_STREAM_SHARE_VEDIO.getValue()) {
            return 4;
        }
        return 0;
    }

    /**
     * Sends {"clientId":id,"type":1} as a NUL-terminated native string. On success the native side
     * stores a buffer pointer in outInfoPointer and a positive length in intByReference; the
     * string is copied into Java and the native buffer freed before returning. Any other outcome
     * returns "{}".
     */
    public String getTransApiInfo(int clientId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("clientId", clientId);
            jsonObject.put("type", 1);
            // One byte more than the text, for the terminating NUL that setString writes.
            Pointer subPointer = new Memory(jsonObject.toString().length() + 1);
            subPointer.setString(0, jsonObject.toString());

            // Room for one native pointer, which the call fills with the address of its result
            // buffer.
            Pointer outInfoPointer = new Memory(Native.getNativeSize(Pointer.class));
            IntByReference intByReference = new IntByReference(0);
            int result = JNAApi.sJNAApi.ez_get_bav_TransApi(ezVideoMeeting.mNative, BAVTransType.BAV_TRANS_GETSUMMARY.ordinal(), subPointer, outInfoPointer, intByReference);
            if (result == 0 && intByReference.getValue() > 0) {
                Pointer pointer = outInfoPointer.getPointer(0);
                String dataInfo = pointer.getString(0);
                JNAApi.sJNAApi.ez_free_bav_TransBuf(ezVideoMeeting.mNative, outInfoPointer.getPointer(0));
                return dataInfo;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return "{}";
    }

    /**
     * Same protocol as getTransApiInfo, but it requests type BAV_TRANS_GETALLSUBREMOTE with no
     * request text; returns "{}" on failure.
     */
    public String getTransApiInfoWhenExitRoom() {
        try {
            Pointer outInfoPointer = new Memory(Native.getNativeSize(Pointer.class));
            IntByReference intByReference = new IntByReference(0);
            int result = JNAApi.sJNAApi.ez_get_bav_TransApi(ezVideoMeeting.mNative, BAVTransType.BAV_TRANS_GETALLSUBREMOTE.ordinal(), null, outInfoPointer, intByReference);
            if (result == 0 && intByReference.getValue() > 0) {
                Pointer pointer = outInfoPointer.getPointer(0);
                String dataInfo = pointer.getString(0);
                JNAApi.sJNAApi.ez_free_bav_TransBuf(ezVideoMeeting.mNative, outInfoPointer.getPointer(0));
                return dataInfo;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return "{}";
    }

    /**
     * Maps a raw publish stream type to the codes streamStateMapping uses: 1→1, 2→3, 7→4, 11→2,
     * and anything else to 0. The result forms part of the publish cache keys, so start and end
     * calls must pass types that map alike.
     */
    public static int streamTypeMapping(int streamType) {
        switch (streamType) {
            case 1:
                return 1;
            case 2:
                return 3;
            case 7:
                return 4;
            case 11:
                return 2;
        }
        return 0;
    }

}
