/*
 * Drives a visitor vehicle's illegal-parking record from capture to upload within one session. The
 * record is saved locally as a TypesEntity row, and the test reads that table directly to prove
 * the save and, later, the upload. It then finds the same vehicle again by plate search and checks
 * its detail, so the remark comes back from the backend rather than from local state.
 */
package com.braberel.manager.ui.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.model.entity.TypesEntity;
import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * Vehicle management (tools code 3702013): a visitor vehicle found by plate search, an illegal-parking photo refused
 * without a picture, then saved on the phone for later; uploading the waiting list sends it, clears it, and the
 * vehicle's detail shows the record with its remark.
 */
@RunWith(AppRunner.class)
public class IllegalParkOfflineTest {

    @Test
    public void anIllegalParkingPhotoSavedForLaterIsUploadedFromTheWaitingList() throws Exception {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345");
        app.tap("tab_second_btn").tapText("运营管理").tapText("车辆管理").tapText("机动车");
        // Page 1 of the pager holds the visitor vehicles, and its right button opens the plate
        // search.
        app.page("view_pager", 1).tap("iv_right_btn");
        assertEquals(VehicleManagementSearchActivity.class.getName(), app.describeTop());
        // Sending the field runs the search; only plates starting with the keyword remain, so the
        // 浙C plate must drop out.
        app.type("input_keyword", "浙B").send("input_keyword");
        assertTrue(app.texts().toString(), app.texts().contains("浙B24680") && !app.texts().contains("浙C13579"));

        app.row("recyclerView", 0);
        assertEquals(VehicleManagementVisitorDetailActivity.class.getName(), app.describeTop());
        app.tap("tool_right_img_btn");
        assertEquals(IllegalParkCameraActivity.class.getName(), app.describeTop());
        // Saving before any photo is refused with a toast and the camera screen stays open.
        app.tapText("暂存");
        assertEquals("请添加违停车辆照片", app.lastToast());
        app.putPicture("car.jpg");
        // Row 0 of the picture list is the add cell; allow grants the album's permission request
        // before the picture is picked.
        app.row("recycler_view", 0).allow().tapText("car.jpg").tapText("完成");
        app.type("et_remark", "夜间占用消防通道").waitFor(3000).tapText("暂存");
        assertEquals(VehicleManagementVisitorDetailActivity.class.getName(), app.describeTop());
        // Exactly one row after the save shows the record went to the local database, not to the
        // backend.
        assertEquals(1, LMmanagerApplication.dbUtils.findAll(TypesEntity.class).size());

        // Four backs return to the home screen; the fifth tab's waiting-upload entry lists the
        // local records.
        app.back().back().back().back().tap("tab_fifth_btn").tap("cl_wait_upload");
        assertTrue(app.texts().toString(), app.texts().contains("夜间占用消防通道"));
        app.tap("tool_right_txt");
        // The table empties once the upload is accepted.
        assertTrue(LMmanagerApplication.dbUtils.findAll(TypesEntity.class).isEmpty());

        app.tap("tab_second_btn").tapText("运营管理").tapText("车辆管理").tapText("机动车").page("view_pager", 1).tap("iv_right_btn");
        app.type("input_keyword", "浙B").send("input_keyword");
        app.row("recyclerView", 0);
        // The remark now appears with its prefix on the detail loaded again from the backend.
        assertTrue(app.texts().toString(), app.texts().contains("备注：夜间占用消防通道"));
    }
}
