package com.belsano.callphone.view;

import android.view.Gravity;

import com.belsano.callphone.R;

/**
 * The in and out animations of an AlertView: an action sheet at the bottom slides, a centred
 * alert fades and scales.
 */
public class AlertAnimateUtil {

    private AlertAnimateUtil() {
    }

    public static int getAnimationResource(int gravity, boolean isInAnimation) {
        if (gravity == Gravity.BOTTOM) {
            return isInAnimation ? R.anim.alert_slide_in_bottom_callphone : R.anim.alert_slide_out_bottom_callphone;
        }
        return isInAnimation ? R.anim.alert_fade_in_center_callphone : R.anim.alert_fade_out_center_callphone;
    }
}
