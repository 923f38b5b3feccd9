package com.braberel.manager.ui.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.braberel.manager.R;
import com.braberel.manager.model.bean.PanelBean;
import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import stubs.server.BackendServer;

/** A meter read on a handheld (no photo asked for) is submitted at once and shows on the read list. */
@RunWith(AppRunner.class)
public class MeterReadingTest {

    @Test
    public void readingSubmittedNowShowsOnTheReadList() {
        ShadowBuild.setModel("PDA-1"); // a handheld the backend lists: the infrared reader stands for the photo
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345")
                .tap("tab_second_btn").tapText("运营管理").tapText("远传抄表").tapText("继续").waitFor(3000);
        app.page("view_pager", 1);
        assertTrue(app.texts().toString(), app.texts().contains("3幢地下室") && app.texts().contains("4幢配电间"));

        app.page("view_pager", 0).tapText("1幢地下室").tap("tv_right_btn");
        assertEquals("请输入读数", app.lastToast());
        app.type("et_panel_readout", "1249").waitFor(3000).tap("tv_right_btn");
        assertEquals("com.braberel.manager.ui.panel.PanelMainActivity", app.describeTop());
        assertEquals("1249", BackendServer.records("meterReadings").get(0).get("curReadout"));

        app.tapText("继续").page("view_pager", 1); // back on the lists, the to-read list updates again
        assertEquals(3, refreshReadList(app).getAdapter().getItemCount()); // the two read before and the one just sent

        app.tapText("3幢地下室").tapText("修改读数").type("et_panel_readout", "903").waitFor(3000).tap("tv_right_btn").back();
        assertEquals(3, refreshReadList(app).getAdapter().getItemCount()); // the modified reading replaces the meter's own
        app.tapText("3幢地下室");
        assertTrue(app.texts().toString(), app.texts().contains("903"));
    }

    /** Reloads the read list as a pull on it does. */
    private static RecyclerView refreshReadList(AppDriver app) {
        for (Fragment f : ((FragmentActivity) app.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof ReadPanelListFragment) {
                ((ReadPanelListFragment) f).onRefresh();
                app.settle();
                return f.requireView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no read list");
    }

    /** A time-of-use meter takes its four band readings (an empty one is refused); the detail reads them back. */
    @Test
    public void peakValleyReadingsSubmittedShowOnTheDetail() {
        ShadowBuild.setModel("PDA-1");
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345")
                .tap("tab_second_btn").tapText("运营管理").tapText("远传抄表").tapText("继续").waitFor(3000);
        ((RecyclerView) app.byId("recyclerView")).scrollToPosition(2); // the third to-read meter, as a swipe would
        app.settle();
        int sent = BackendServer.records("meterReadings").size();
        app.tapText("5幢配电房").type("et_sharp_value", "1240").type("et_peak_value", "3520")
                .type("et_shoulder_value", "2690").tap("tv_right_btn"); // no valley reading: refused (请输入读数)
        assertEquals("com.braberel.manager.ui.panel.PanelFeedBackActivity", app.describeTop());
        app.type("et_off_peak_value", "1860").waitFor(3000).tap("tv_right_btn");
        assertEquals("com.braberel.manager.ui.panel.PanelMainActivity", app.describeTop());
        assertEquals(sent + 1, BackendServer.records("meterReadings").size());
        assertEquals("3520", BackendServer.records("meterReadings").get(0).get("peakCurReading"));
        assertEquals("310", BackendServer.records("meterReadings").get(0).get("curUsage"));

        app.tapText("继续").page("view_pager", 1);
        refreshReadList(app);
        app.tapText("5幢配电房");
        assertEquals("com.braberel.manager.ui.panel.PanelDetailActivity", app.describeTop());
        String shown = app.texts().toString();
        assertTrue(shown, shown.contains("峰, 3520, 平, 2690, 谷, 1860") && shown.contains("峰, 120, 平, 90, 谷, 60"));
    }

    /** The one-reading screen opens on a meter, its number as the title. */
    @Test
    public void feedbackScreenOpensOnAMeter() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345");
        PanelBean panel = new PanelBean();
        panel.setPanelSerialNum("DB-0101");
        panel.setPeriodReadout("1200");
        panel.setBackhaul("99999");
        app.top().startActivity(new Intent(app.top(), PanelFedBackActivity.class).putExtra("panelBean", panel));
        app.settle();
        assertEquals(PanelFedBackActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().contains("DB-0101"));
    }
}
