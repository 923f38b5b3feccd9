package com.braberel.manager.ui.home.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.braberel.manager.R;
import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * Mine → profile → ID card: the screen opens; its OCR step stops at the app's own check for the OCR engine's licence
 * file (the build ships none), so no scanner opens; submitting without a scanned card is refused.
 */
@RunWith(AppRunner.class)
public class UpdateIdCardTest {

    @Test
    public void idCardScreenOpensScanStopsAtTheLicenceAndEmptySubmitIsRefused() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345")
                .tap("tab_fifth_btn").tap("view_left_click_area").tap("mine_change_id_card_layout");
        assertEquals(UpdateIdCardActivity.class.getName(), app.describeTop());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        app.tap("iv_front_id_card");
        assertEquals(UpdateIdCardActivity.class.getName(), app.describeTop());

        app.byId("btn_submit").findViewById(R.id.tv_button).performClick();
        app.settle();
        assertEquals("请先上传身份证头像面照片", app.lastToast());
        assertEquals(UpdateIdCardActivity.class.getName(), app.describeTop());
    }
}
