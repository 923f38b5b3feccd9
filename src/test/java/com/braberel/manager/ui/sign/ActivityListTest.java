package com.braberel.manager.ui.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;
import com.braberel.manager.uitls.UIHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The community-activity sign-in list (tools code 3701005): pages of 20 from the backend stand-in through the
 * list adapter's load-more, a row tap opening that sign-in's activity details, and the search by participant.
 */
@RunWith(AppRunner.class)
public class ActivityListTest {

    @Test
    public void scrollingToTheEndLoadsTheNextPageAndARowOpensItsDetails() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345");
        UIHelper.jump(app.top(), ActivityListActivity.class);
        app.settle();
        assertEquals(ActivityListActivity.class.getName(), app.describeTop());

        RecyclerView list = (RecyclerView) app.byId("activity_list");
        BaseQuickAdapter<?> adapter = (BaseQuickAdapter<?>) list.getAdapter();
        assertEquals(20, adapter.getData().size());
        assertEquals("the load-more row follows a full page", 21, adapter.getItemCount());
        list.scrollToPosition(adapter.getItemCount() - 1);
        app.settle();
        // the stand-in answered curPage 2 with the last three of 23 sign-ins, and said there are no more
        assertEquals(23, adapter.getData().size());
        assertEquals("no load-more row after the last page", 23, adapter.getItemCount());
        list.scrollToPosition(20);
        app.settle();
        assertTrue(app.texts().contains("梁晨"));

        app.touch(list.findViewHolderForAdapterPosition(20).itemView);
        assertEquals(ActivieSignInActivity.class.getName(), app.describeTop());
        assertEquals("sign-021", app.top().getIntent().getStringExtra("code"));
        assertFalse(app.top().getIntent().getBooleanExtra("from", true));
        java.util.List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains("活动详情"));
        assertTrue(texts.toString(), texts.contains("梁晨"));
        assertTrue(texts.toString(), texts.contains("太极晨练班"));

        // the search by participant's name
        app.back().tap("tool_right_img_btn").type("search_input", "梁");
        app.send("search_input");
        assertTrue(app.texts().toString(), app.texts().contains("梁晨") && !app.texts().contains("张伟"));
    }
}
