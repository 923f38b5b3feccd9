package com.braberel.manager.ui.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.manager.R;
import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import stubs.server.BackendServer;

/** Notices from the mine tab: the list, opening one (read) and signing it. */
@RunWith(AppRunner.class)
public class NotificationTest {
    private static final String DETAIL = "com.braberel.manager.ui.notification.NoticeDetailActivity";

    @AfterClass
    public static void restoreBackend() {
        BackendServer.stop();
        BackendServer.start();
    }

    /** The list reports row taps from touch events, so the tap is a touch down and up on the row. */
    private static void touchRow(AppDriver app, String list, int position) {
        RecyclerView rv = (RecyclerView) app.byId(list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, rv.getMeasuredWidth(), rv.getMeasuredHeight());
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        app.settle();
    }

    @Test
    public void listReadAndSign() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345")
                .tap("tab_fifth_btn").tap("cl_my_notice");
        assertEquals("com.braberel.manager.ui.notification.NotificationListActivity", app.describeTop());
        assertTrue(app.texts().toString(), app.texts().contains("关于开展消防安全检查的通知"));
        assertTrue(app.texts().contains("员工工装更换通知"));

        touchRow(app, "notifyList", 0);
        assertEquals(DETAIL, app.describeTop());
        app.tap("signButtonLayout");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.sign_success), app.lastToast());
        assertFalse(app.byId("signButtonLayout").isShown());

        // back on the list; the notice is signed in the stand-in, so opening it again shows no sign button
        app.back();
        touchRow(app, "notifyList", 0);
        assertEquals(DETAIL, app.describeTop());
        assertFalse(app.byId("signButtonLayout").isShown());
    }
}
