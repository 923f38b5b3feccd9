package com.braberel.manager.ui.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.braberel.manager.R;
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
        for (Fragment f : ((FragmentActivity) app.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof ReadPanelListFragment) {
                ((ReadPanelListFragment) f).onRefresh(); // as a pull on the list does
                app.settle();
                RecyclerView list = f.requireView().findViewById(R.id.recyclerView);
                assertEquals(3, list.getAdapter().getItemCount()); // the two read before and the one just sent
            }
        }
    }
}
