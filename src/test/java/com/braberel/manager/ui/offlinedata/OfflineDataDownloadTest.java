/*
 * Logs in as a project user and downloads the device offline data from the mine tab's download
 * screen. It then cuts the network and checks that the device ledger and a device's detail tabs
 * still show the downloaded content. The download helper finds the row by its formatted title and
 * clicks its button. Everything after the network goes off depends on the table that click filled.
 */
package com.braberel.manager.ui.offlinedata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.braberel.manager.R;
import com.braberel.manager.core.offline.OfflineDataType;
import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Offline data downloaded from the mine tab fills the device ledger and its detail tabs, which then read it with the network off. */
@RunWith(AppRunner.class)
public class OfflineDataDownloadTest {

    /**
     * Builds the row title through the same format string the screen uses, then walks the children
     * of rootLayout. A child with no moduleNameView is skipped, and the first match is clicked and
     * settled. If no row matches, the test fails instead of going on without the download.
     */
    private static void download(AppDriver app, OfflineDataType type) {
        String title = app.top().getString(R.string.download_offline_data_item_title_format, type.getTitle());
        ViewGroup rows = app.top().findViewById(R.id.rootLayout);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.moduleNameView);
            // contentEquals compares the string with the CharSequence as shown, character by
            // character, whatever CharSequence type the TextView holds.
            if (name != null && title.contentEquals(name.getText())) {
                rows.getChildAt(i).findViewById(R.id.downloadButton).performClick();
                app.settle();
                return;
            }
        }
        throw new AssertionError("no row for " + title);
    }

    @Test
    public void downloadedDevicesShowInTheLedgerOffline() {
        android.app.Application context = RuntimeEnvironment.getApplication();
        // The role 项目经理 is chosen and confirmed before the mine tab, since the download entry is
        // reached from there.
        AppDriver app = new AppDriver(context).logIn("lijun", "Lj654321") // a project user (type 101) has the entry
                .tapText("项目经理").tap("tv_button").tapText("确定").tap("tab_fifth_btn").tap("cm_download_data");
        assertEquals("com.braberel.manager.ui.offlinedata.DownloadOfflineDataActivity", app.describeTop());

        download(app, OfflineDataType.DEVICE);
        assertEquals(context.getString(R.string.download_offline_data_success_tip, OfflineDataType.DEVICE.getTitle()), app.lastToast());

        // With a null active network, the connectivity service reports no connection; the ledger
        // is opened only after this, so it has to read the offline table.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.back().tap("tab_second_btn").tapText("运营管理").tapText("参数设置");
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)); // as the system does on a network change
        app.settle();

        assertEquals("com.braberel.manager.ui.parameter.ParameterMain", app.describeTop());
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains("1号生活水泵"));
        assertTrue(texts.toString(), texts.contains("2号客梯"));
        // The adapter count is checked as well as the texts, so the ledger is shown to hold
        // exactly the two downloaded devices and nothing else.
        assertEquals(2, ((ListView) app.byId("lv_parameter")).getCount()); // the devices of lijun's partitions (ParameterMain.readDb)

        app.tapText("2号客梯").tapText("台账信息"); // the detail tabs read the device's info from the offline table
        assertTrue(app.texts().toString(), app.texts().contains("载重 1000kg，速度 1.75m/s"));
        app.tapText("维保信息");
        assertTrue(app.texts().toString(), app.texts().contains("杭州电梯维保公司"));
    }
}
