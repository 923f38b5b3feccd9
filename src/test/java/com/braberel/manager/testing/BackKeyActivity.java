package com.braberel.manager.testing;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/**
 * The back key that nothing else takes ends the screen through its own finish(), as on a phone (Activity.onBackPressed,
 * then finishAfterTransition, then finish()); Robolectric's ShadowActivity only marks it finished, so a result that a
 * screen sets in its finish() was lost. Registered in robolectric.properties.
 */
@Implements(Activity.class)
public class BackKeyActivity extends ShadowActivity {
    @RealObject
    private Activity activity;

    @Implementation
    @Override
    protected void onBackPressed() {
        activity.finish();
    }
}
