/*
 * Exercises the RTC engine's entry points in order: init, listener setup, a conference-info query,
 * enterRoom, a failing query, then destroyEngine. Every callback (the init result, room events and
 * query answers) is added to one shared blocking queue. The test takes them back with timed polls,
 * so each poll expects the next event in turn, and a missing answer fails the test after the
 * timeout instead of hanging it.
 */
package com.ez.ertcengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;
import com.ez.baselib.utils.AppSpUtils;
import com.ez.basertc.RTCConstant;
import com.ez.basertc.RTCListener;
import com.ez.basertc.mode.EZRtcConferenceInfo;
import com.ez.basertc.mode.EZRtcInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** The RTC library through its public entry points (README example): init, conference info (whole info serializable; a failed query answers null), enter a room. */
@RunWith(AppRunner.class)
public class RtcEngineTest {

    @Test
    public void initQueryAndEnterRoom() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppSpUtils.saveHost(app, "https://api.service.example:7060"); // the SDK's host setting: the backend stand-in
        // Capacity 10: add throws IllegalStateException when the queue is full, so more than ten
        // unread events would fail inside the callback that sent them.
        BlockingQueue<Object> events = new ArrayBlockingQueue<>(10);
        RTCConstant.RTCEngineConfig config = new RTCConstant.RTCEngineConfig();
        config.context = app;
        config.appId = "rtc-app-1";
        ERTCEngine.init(config, new ERTCEngine.OnInitListener() {
            @Override
            public void onInitialization(ERTCEngine engine) {
                events.add(engine);
            }

            @Override
            public void onError(int errorCode) {
                events.add("init onError " + errorCode);
            }
        });
        // poll returns null after 10 s with no answer, and the assertion message then reads
        // "null"; an init error arrives as a string, so its code shows in the failure message.
        Object init = events.poll(10, TimeUnit.SECONDS);
        System.out.println("init: " + init);
        assertTrue(String.valueOf(init), init instanceof ERTCEngine);
        ERTCEngine engine = (ERTCEngine) init;
        // Set before enterRoom so that any success or error from entering lands in the queue
        // polled after settle.
        engine.setRTCListener(new RTCListener() {
            @Override
            public void onEnterRoomSuccess() {
                events.add("onEnterRoomSuccess");
            }

            @Override
            public void onError(int errCode) {
                events.add("onError " + errCode);
            }
        });
        engine.getERtcInfo("room-1001", "u10001", info -> events.add(info));
        // The cast assumes the next queued item is the query answer; a stray listener event here
        // would throw ClassCastException.
        EZRtcConferenceInfo info = (EZRtcConferenceInfo) events.poll(10, TimeUnit.SECONDS);
        System.out.println("conference: room " + info.strRoomId + " internal " + info.internalRoomId + " client " + info.clientId);
        assertEquals("room-1001", info.strRoomId);
        assertEquals(7, info.clientId);
        EZRtcInfo.EZRtcInfoData data = new EZRtcInfo.EZRtcInfoData();
        data.setConferenceInfos(info);
        EZRtcInfo rtcInfo = new EZRtcInfo();
        rtcInfo.data = data;
        // writeObject throws NotSerializableException if any object reachable from rtcInfo, the
        // conference info included, is not serializable; the bytes are discarded.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(rtcInfo); // as when it is passed on whole

        RTCConstant.EnterParam enter = new RTCConstant.EnterParam();
        enter.appId = "rtc-app-1";
        enter.roomId = "room-1001";
        enter.userId = "u10001";
        enter.token = "rtc-token";
        engine.enterRoom(enter, RTCConstant.Scene.VideoCall);
        // Runs pending main-looper work so callbacks posted there happen before the 2 s poll.
        new AppDriver(app).settle();
        // the room's servers come from the stand-in; the native meeting stand-in was never created, so no join follows
        Object entered = events.poll(2, TimeUnit.SECONDS);
        System.out.println("enterRoom: " + (entered == null ? "not joined (no native meeting)" : entered));
        // Any event fails here, whether success or error.
        assertNull(entered);

        AppSpUtils.saveHost(app, "https://api.service.example:1"); // nothing answers there
        engine.getERtcInfo("room-1001", "u10001", failed -> events.add(failed == null ? "no info" : failed));
        assertEquals("no info", events.poll(10, TimeUnit.SECONDS));
        ERTCEngine.destroyEngine();
    }
}
