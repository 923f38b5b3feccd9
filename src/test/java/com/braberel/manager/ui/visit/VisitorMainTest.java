package com.braberel.manager.ui.visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * Visitor reception (tools code 3701001): the visit list from the stand-in, a visitor still in the park opens
 * with its host and plate, and letting the visitor leave is read back as a leave time with the button gone; a plate
 * of the wrong length is refused, a right one is read back on the detail and heads the plate change history.
 */
@RunWith(AppRunner.class)
public class VisitorMainTest {

    @Test
    public void aVisitorInTheParkIsLetLeave() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345");
        app.tap("tab_second_btn").tapText("访客接待");
        assertEquals(VisitorMainActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().contains("周先生"));
        assertTrue(app.texts().contains("吴女士"));

        app.row("rv_list", 0);
        assertEquals(VisitorInquiryDetailActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().contains("浙A12345"));
        assertTrue(app.texts().contains("陈建国"));
        assertTrue(app.byId("button_visitor_leave").isShown());

        app.tapButton("button_visitor_leave");
        assertFalse(app.byId("button_visitor_leave").isShown());
        assertFalse(app.texts().toString(), ((android.widget.TextView) app.byId("tv_visitor_out_time")).getText().toString().isEmpty());

        app.tapText("编辑");
        assertEquals(EditVisitorTimelineActivity.class.getName(), app.describeTop());
        app.type("input_car_num", "A5432").tap("commit_car_num_btn");
        assertEquals(EditVisitorTimelineActivity.class.getName(), app.describeTop());
        app.type("input_car_num", "A54321").tap("commit_car_num_btn");
        assertEquals(VisitorInquiryDetailActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().contains("浙A54321"));
        app.tapText("编辑");
        assertEquals("浙A12345", ((android.widget.TextView) app.byId("item_car_num_change_old")).getText().toString());
    }
}
