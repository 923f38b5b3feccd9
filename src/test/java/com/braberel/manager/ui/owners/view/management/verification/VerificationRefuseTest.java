/*
 * Refuses the one pending property-verification application. A submit with an empty remark is
 * refused with a toast. The test then gives a remark and a photo and checks the BackendServer
 * record for the status, the reason and an uploaded file behind the first image URL.
 */
package com.braberel.manager.ui.owners.view.management.verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubs.server.BackendServer;

/** Owner verification (tools code 3701012): a property-verification application refused with a remark and a photo. */
@RunWith(AppRunner.class)
public class VerificationRefuseTest {

    /**
     * Stops and starts the BackendServer once every test here has run, since this test changes its
     * records.
     */
    @AfterClass
    public static void restoreBackend() {
        BackendServer.stop();
        BackendServer.start();
    }

    @Test
    public void refusalWithAPhotoReachesTheStandIn() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345")
                .tap("tab_second_btn").tapText("客户服务").tapText("业主管理").tapText("待物业审核(1)");
        assertTrue(app.texts().contains("周洋"));
        app.row("recycler_view", 0);
        assertEquals(VerificationDetailActivity.class.getName(), app.describeTop());
        // The remark is typed as empty first, so the field is blank for the submit that must be
        // refused.
        app.tapText("拒绝").type("remarkEdit", "").tap("tv_button");
        assertEquals("请输入备注", app.lastToast());

        app.type("remarkEdit", "房号与产权信息不符");
        app.putPicture("house.jpg");
        // On the detail screen, row 0 of recycler_view opens the picture picker; allow grants its
        // prompt before the album entry is chosen.
        app.row("recycler_view", 0).allow().tapText("house.jpg").tapText("完成");
        app.tap("tv_button");
        assertEquals(com.braberel.manager.ui.owners.view.management.OwnersManagementActivity.class.getName(), app.describeTop());
        // With the only pending application refused, the property-review list comes back empty.
        assertTrue(app.texts().contains("暂无内容"));

        Map<String, Object> sent = BackendServer.records("ownerExamines").stream()
                .filter(r -> "as-2003".equals(r.get("id"))).findFirst().get();
        assertEquals("2", sent.get("status"));
        assertEquals("房号与产权信息不符", sent.get("rejectReason"));
        // imgUrls is turned into text and stripped of brackets and quotes, so ["/a","/b"] becomes
        // /a,/b and only /a is looked up.
        String url = String.valueOf(sent.get("imgUrls")).replaceAll("[\\[\\]\"]", "").split(",")[0];
        assertNotNull(BackendServer.uploadedFile(url));
    }
}
