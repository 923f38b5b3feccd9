/*
 * Drives the app from the home screen through the scanner to a venue reservation's detail and then
 * a trainer booking's detail, verifying each one and checking the status text and that the bottom
 * button is gone afterwards. The helper scanned opens the scanner from the second tab's quick
 * actions, and text reads a TextView's text by view id. The test calls scanned twice on the same
 * driver, going back twice in between.
 */
package com.braberel.manager.ui.site;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;
import com.braberel.manager.ui.fitness.FitnessBookingDetailActivity;
import com.braberel.manager.ui.home.workbench.WorkbenchTestAccess;
import com.braberel.manager.uitls.QRCodeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;

/** A venue reservation and a trainer booking, scanned from the home's 扫一扫, are verified on their detail screens. */
@RunWith(AppRunner.class)
public class SiteAndFitnessScanTest {

    /**
     * Returns the same driver after scanning; firstScan is true only for the test's first scan, so
     * allow() runs once, before that scan and not before the second.
     */
    private static AppDriver scanned(AppDriver app, QRCodeUtils.CodeType type, String code, boolean firstScan) {
        app.tap("tab_second_btn").tapText("快捷操作").tapText("扫一扫");
        return (firstScan ? app.allow() : app).scan(type, code);
    }

    private static String text(AppDriver app, String id) {
        return ((TextView) app.byId(id)).getText().toString();
    }

    @Test
    public void reservationAndBookingVerified() {
        AppDriver app = scanned(WorkbenchTestAccess.home(), QRCodeUtils.CodeType.RESERVATION_PLACE_CANCEL, "S1", true);
        assertEquals(SiteReserveDetailActivity.class.getName(), app.describeTop());
        assertEquals("未核销", text(app, "tv_status"));
        app.tapText("核销");
        assertEquals("已核销", text(app, "tv_status"));
        assertEquals(View.GONE, app.byId("bottom_button").getVisibility());

        // Two backs are taken before scanned opens the scanner again from the second tab, this
        // time without allow().
        app.back().back();
        scanned(app, QRCodeUtils.CodeType.FITNESS_BOOKING_CODE, "F1", false);
        assertEquals(FitnessBookingDetailActivity.class.getName(), app.describeTop());
        assertEquals("待核销", text(app, "tv_order_status"));
        app.tapText("核销").tapText("确定");
        assertEquals("已核销", text(app, "tv_order_status"));
        assertEquals(View.GONE, app.byId("bottom_btn").getVisibility());
    }
}
