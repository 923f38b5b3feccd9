package com.braberel.manager.ui.itemborrowing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * Item lending (tools code 3701018): the lent-out list from the stand-in; returning the lent item moves the
 * order from the lent-out tab to the returned tab, and its scanned code then opens the return detail.
 */
@RunWith(AppRunner.class)
public class ItemBorrowingTest {

    @Test
    public void aLentItemIsTakenBack() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345");
        app.tap("tab_second_btn").tapText("物品借用");
        assertEquals(ItemBorrowingMainActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().contains("刘秀英"));

        app.row("recyclerView", 0);
        assertEquals(ItemBorrowingReturnActivity.class.getName(), app.describeTop());
        app.tapText("确认归还").tapText("确认归还");
        assertEquals("归还成功", app.lastToast());

        assertEquals(ItemBorrowingMainActivity.class.getName(), app.describeTop());
        assertEquals("赵明", borrower(app));
        // the returned tab, loaded before the return, is reloaded and now heads with the order
        app.tapText("已归还");
        assertEquals("刘秀英", borrower(app));

        // the order's code (prefix 8) scanned now opens its return detail
        app.back().tapText("快捷操作").tapText("扫一扫").allow().scan("800000002");
        assertEquals(ItemBorrowingReturnedDetailActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().contains("刘秀英") && app.texts().contains("手推车"));
    }

    /** The first row's borrower on the tab shown. */
    private static String borrower(AppDriver app) {
        return ((android.widget.TextView) app.byId("borrowerNameView")).getText().toString();
    }
}
