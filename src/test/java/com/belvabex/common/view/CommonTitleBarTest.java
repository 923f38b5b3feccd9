package com.belvabex.common.view;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ContextThemeWrapper;

import com.belvabex.common.R;
import com.braberel.manager.testing.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The common title bar: back and close with no listener finish the screen it is on. */
@RunWith(AppRunner.class)
public class CommonTitleBarTest {

    @Test
    public void backAndCloseFinishTheScreenThroughAThemedContext() {
        // a bar made with a themed wrapper of its screen, as a view with its own theme or a dialog has
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        CommonTitleBar bar = new CommonTitleBar(new ContextThemeWrapper(screen, android.R.style.Theme_Material_Light));
        bar.findViewById(R.id.iv_back).performClick();
        assertTrue(screen.isFinishing());

        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        bar = new CommonTitleBar(new ContextThemeWrapper(other, android.R.style.Theme_Material_Light));
        bar.findViewById(R.id.iv_close).performClick();
        assertTrue(other.isFinishing());
    }
}
