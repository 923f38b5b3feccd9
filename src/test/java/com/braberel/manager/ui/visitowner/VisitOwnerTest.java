/*
 * Records an owner visit from the to-visit list and reads it back on the done list and on its
 * detail. The submit is first refused with no visit way chosen, then made with every field filled,
 * and the backend server's ownerVisits record ov1 is checked for its new status and type. doneList
 * finds the done page's list through the fragment manager, and the backend server is restarted
 * after the class.
 */
package com.braberel.manager.ui.visitowner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubs.server.BackendServer;

/** Owner visits (tools code 3701029): the to-visit list, a visit recorded with its type, and the done list's detail. */
@RunWith(AppRunner.class)
public class VisitOwnerTest {

    @AfterClass
    public static void restoreBackend() {
        BackendServer.stop();
        BackendServer.start();
    }

    @Test
    public void aPlannedVisitIsRecordedAndListedAsDone() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345")
                .tap("tab_second_btn").tapText("客户服务").tapText("访客预约");
        assertTrue(app.texts().contains("被拜访人：陈建国"));
        assertTrue(app.texts().contains("被拜访人：刘秀英"));

        // The first row is the visit that the later check finds as record ov1.
        app.row("recycler_view", 0).tapText("确认提交");
        assertEquals("请选择拜访方式", app.lastToast());
        app.tap("visit_way_layout").tapText("上门拜访").tap("rb_no").type("et_visit_number", "2")
                .tap("cm_service_label").tapText("健康关怀").tapText("确定")
                .type("custom_task_remark", "业主身体健康").type("et_content", "室内燃气阀门正常").tapText("确认提交");
        assertEquals("提交成功", app.lastToast());
        Map<String, Object> visit = BackendServer.records("ownerVisits").stream()
                .filter(v -> "ov1".equals(v.get("id"))).findFirst().get();
        assertEquals("2", visit.get("visitStatus"));
        // String.valueOf lets the check pass whether visitType is stored as a number or a string;
        // 上门拜访 was chosen, and it reads back as 1.
        assertEquals("1", String.valueOf(visit.get("visitType")));

        // the done list, the pager's second page, now leads with it; its detail shows what was sent
        app.page("view_pager", 1);
        app.touch(doneList(app).findViewHolderForAdapterPosition(0).itemView);
        assertEquals(VisitOwnerDetailsActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().contains("业主身体健康"));
        assertTrue(app.texts().contains("上门拜访"));
        assertTrue(app.texts().contains("健康关怀"));
        assertTrue(app.texts().contains("室内燃气阀门正常"));
    }

    /** The done fragment's list: both pages keep their views, and the done page is the second. */
    private static RecyclerView doneList(AppDriver app) {
        // Searches the top activity's fragments, and the first VisitOwnerDoFragment found gives
        // its recycler_view; requireView throws if that fragment has no view.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) app.top())
                .getSupportFragmentManager().getFragments()) {
            if (f instanceof com.braberel.manager.ui.visitowner.fragment.VisitOwnerDoFragment) {
                return f.requireView().findViewById(com.braberel.manager.R.id.recycler_view);
            }
        }
        // Reached only when no VisitOwnerDoFragment is attached, and it fails the test with its
        // own message.
        throw new AssertionError("no done list");
    }
}
