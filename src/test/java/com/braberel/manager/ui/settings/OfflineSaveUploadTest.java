package com.braberel.manager.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braberel.manager.R;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.core.offline.OfflineDataType;
import com.braberel.manager.model.bean.PanelFedBackBean;
import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/** A meter reading saved with the network off waits in the upload list; uploading it sends it and clears it. */
@RunWith(AppRunner.class)
public class OfflineSaveUploadTest {

    @Test
    public void meterReadingSavedOfflineIsUploadedFromTheList() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        // A handheld the app reads meters with (infrared), so no photo is asked for: the models come from the
        // backend's handheld list (codeword/getHandHeldTypeValue), which replaces the app's built-in ones
        ShadowBuild.setModel("PDA-1");
        AppDriver app = new AppDriver(context).launch().page("viewpager", 2).tap("iv_button")
                .type("et_input_number", "lijun").type("et_input_code", "Lj654321").tap("btn_login")
                .tapText("项目经理").tap("tv_button").tapText("确定") // a project user (type 101) has the entry
                .tap("tab_fifth_btn").tap("cm_download_data");
        String title = context.getString(R.string.download_offline_data_item_title_format, OfflineDataType.METER.getTitle());
        ViewGroup rows = app.top().findViewById(R.id.rootLayout);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.moduleNameView);
            if (name != null && title.contentEquals(name.getText())) {
                rows.getChildAt(i).findViewById(R.id.downloadButton).performClick();
            }
        }
        app.settle();

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        app.back().tap("tab_second_btn").tapText("运营管理").tapText("远传抄表").tapText("1幢地下室")
                .type("et_panel_readout", "1250").tap("tv_left_btn");

        // saved for later: the form closes and the meter list marks the meter as waiting for upload
        assertEquals("com.braberel.manager.ui.panel.PanelMainActivity", app.describeTop());
        assertTrue(app.texts().toString(), app.texts().contains("待上传"));
        assertEquals(1, LMmanagerApplication.dbUtils.findAll(PanelFedBackBean.class).size());
        shadowOf(cm).setActiveNetworkInfo(online);
        app.back().back().tap("tab_fifth_btn").tap("cl_wait_upload");
        assertEquals("com.braberel.manager.ui.settings.UploadListActivity", app.describeTop());
        assertTrue(app.texts().toString(), app.texts().stream().anyMatch(t -> t.contains("仪表名称:1幢公共水表")));

        // the row is deleted only when the backend accepts the reading (PUT device/meterData/{meterID})
        app.tap("tool_right_txt");
        assertTrue(LMmanagerApplication.dbUtils.findAll(PanelFedBackBean.class).isEmpty());
    }
}
