/*
 * Drives the call library end to end under Robolectric: it plants the host app's manifest
 * meta-data, starts a message server, initialises the library and waits for its listener. It then
 * dials, hangs up and files a one-key report, checking each screen, the toast and the order the
 * backend recorded. The steps depend on this order: init must succeed before dialing, and the
 * report is checked against the backend's newest record.
 */
package com.belsano.callphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.belsano.callphone.activity.OneKeyReportThingActivity;
import com.belsano.callphone.interfacc.OnInitSDKListener;
import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import stubs.server.BackendServer;
import stubs.server.MessageServer;

/** The VoIP library through its public entry points (README example): init, dial, the call screen, one-key report. */
@RunWith(AppRunner.class)
public class CallLibraryTest {

    @Test
    public void initDialAndReport() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The host app's settings (manifest meta-data, read by init): the addresses go to this machine's stand-ins
        // (the fixed IP numbers written in Constant are never called).
        Bundle meta = new Bundle();
        meta.putString("CALL_URL", "https://info.service.example:22443/v1");
        meta.putString("CALL_UAMA_URL", "https://api.service.example");
        meta.putString("UPLOAD_PHOTO_URL", "https://info.service.example:22443/v1");
        meta.putString("STEWARD_REPORT_URL", "https://info.service.example:22443/v1");
        meta.putString("CALL_TOKEN", "callphone-token");
        meta.putString("CALL_SMACK_IP", "info.service.example");
        meta.putInt("CALL_SMACK_PORT", 5222);
        // The meta-data has to be in the package info before CallLibrary.init runs, since init
        // reads the addresses from it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        // Listens on the same host and port as CALL_SMACK_IP and CALL_SMACK_PORT above, so the
        // library's connection reaches it.
        MessageServer.start("info.service.example", 5222);
        AppDriver driver = new AppDriver(app).launch(); // a host screen to start the library's screens from
        // A one-slot array lets the anonymous listener store its outcome; null means neither
        // callback has arrived yet.
        final String[] init = {null};

        CallLibrary.init(app, "10001", new OnInitSDKListener() {
            @Override
            public void onSuccess() {
                init[0] = "onSuccess";
            }

            @Override
            public void onFail(String msg, int code) {
                init[0] = "onFail " + code + " " + msg;
            }

            @Override
            public void onSaveOwnerInfo(String json) {
            }
        });
        // At most 50 calls to driver.waitFor(100), stopping as soon as either callback sets
        // init[0]; if none comes, it stays null and the assertEquals below fails.
        for (int i = 0; i < 50 && init[0] == null; i++) {
            driver.waitFor(100);
        }
        System.out.println("init: " + init[0] + ", isInitSDKSuccess " + CallLibrary.isInitSDKSuccess());
        assertEquals("onSuccess", init[0]);
        assertTrue(CallLibrary.isInitSDKSuccess());

        // Starts the dial screen from the host screen on top, and settle lets it come up before
        // the tap.
        CallLibrary.goCallDial(driver.top(), "13900000011");
        driver.settle();
        driver.tap("call_dial");
        System.out.println("dial: " + driver.describeTop() + " " + driver.texts());
        // Dialing must lead to AnswerActivity showing the dialed number, and hanging up must
        // return to CallActivity.
        assertEquals("com.belsano.callphone.activity.AnswerActivity", driver.describeTop());
        assertTrue(driver.texts().contains("13900000011"));
        driver.tap("iv_hangup_btn");
        System.out.println("hang up: " + driver.describeTop());
        assertEquals("com.belsano.callphone.activity.CallActivity", driver.describeTop());

        // Opens the report screen directly, passing the caller's number in the phoneNumber extra.
        driver.top().startActivity(new Intent(app, OneKeyReportThingActivity.class).putExtra("phoneNumber", "13900000011"));
        driver.settle();
        // Passing texts() as the message prints the screen's text if the assertion fails.
        assertTrue(driver.texts().toString(), driver.texts().contains("陈建国"));
        driver.tap("tv_report_thing_button");
        // Submitting before a type and a time are chosen must only raise the validation toast.
        assertEquals("请完善报事信息", driver.lastToast());
        // Fills the form in order: row 0 of the type list, row 1 of the time list, the content
        // text, then submit.
        driver.tap("tv_type").row("recyclerView", 0).tap("tv_dispose_time").row("recyclerView", 1)
                .type("edt_report_content", "厨房水管漏水").tap("tv_report_thing_button");
        System.out.println("report: " + driver.texts());
        assertTrue(driver.texts().toString(), driver.texts().contains("报事成功"));
        // Only the last record is checked, so earlier orders in callphoneOrders don't affect the
        // result.
        List<Map<String, Object>> orders = BackendServer.records("callphoneOrders");
        System.out.println("stand-in order: " + orders.get(orders.size() - 1));
        assertEquals("厨房水管漏水", orders.get(orders.size() - 1).get("content"));
        assertEquals("居家维修", orders.get(orders.size() - 1).get("unusualValue"));
    }
}
