/*
 * Logs in, starts the search screen directly from the top activity, and checks that it is on top
 * and shows its 工单号 condition.
 */
package com.braberel.manager.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The service-order search (ServiceOrderActivity's search bar) opens with its condition field. */
@RunWith(AppRunner.class)
public class SearchOrderTest {

    @Test
    public void searchScreenOpensWithItsConditions() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345");
        // The screen is started by intent, not through the search bar; settle then runs the launch
        // before describeTop reads the top activity.
        app.top().startActivity(new Intent(app.top(), SearchOrderActivity.class));
        app.settle();
        assertEquals(SearchOrderActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().contains("工单号"));
    }
}
