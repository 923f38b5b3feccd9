package com.braberel.manager.uitls;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The app's small view animations: the loading spinner, the drop-down arrow turning, the scan
 * line of the QR scanner, a notice bar that drops in and hides again, and fading a view in or out.
 */
public class AnimUtils {

    /** How long a notice bar stays before it slides away. */
    private static final long NOTIFY_SHOW_TIME = 3000;

    /** The latest notice shown on each bar; only its hide task may hide the bar. */
    private static final Map<View, Object> NOTIFY_TOKENS = new WeakHashMap<View, Object>();

    /** Turns view clockwise without end (loading spinner). */
    public static void progress(View view) {
        spin(view, 0f, 360f);
    }

    /** Turns view anticlockwise without end. */
    public static void progressConverse(View view) {
        spin(view, 360f, 0f);
    }

    /** Turns a drop-down arrow to point up, and keeps it so. */
    public static void rotateStart(View view) {
        rotate(view, 0f, 180f);
    }

    /** Turns a drop-down arrow back to point down. */
    public static void rotateEnd(View view) {
        rotate(view, 180f, 0f);
    }

    /** Moves a horizontal scan line from the top of its parent to the bottom, again and again. */
    public static void scanMask(View view) {
        if (view == null) {
            return;
        }
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.9f);
        loop(view, animation, 2000);
    }

    /** Moves a vertical scan line from the left of its parent to the right, again and again. */
    public static void scanMaskVertical(View view) {
        if (view == null) {
            return;
        }
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.9f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
        loop(view, animation, 2000);
    }

    /**
     * Shows a notice bar: it drops in from above, stays a few seconds, then goes up and hides.
     */
    public static void notifyAnim(final View view) {
        if (view == null) {
            return;
        }
        view.clearAnimation();
        view.setVisibility(View.VISIBLE);
        TranslateAnimation in = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
        in.setDuration(300);
        view.startAnimation(in);
        final Object token = new Object();
        NOTIFY_TOKENS.put(view, token);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (NOTIFY_TOKENS.get(view) != token) {
                    return;
                }
                TranslateAnimation out = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
                out.setDuration(300);
                out.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        view.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                view.startAnimation(out);
            }
        }, NOTIFY_SHOW_TIME);
    }

    /** Fades view in over duration; listener (may be null) hears the animation. */
    public static void startAlhpaAnim(View view, long duration, Animation.AnimationListener listener) {
        fade(view, 0f, 1f, duration, listener);
    }

    /** Fades view out over duration; listener (may be null) hears the animation. */
    public static void endAlhpaAnim(View view, long duration, Animation.AnimationListener listener) {
        fade(view, 1f, 0f, duration, listener);
    }

    private static void fade(View view, float from, float to, long duration, Animation.AnimationListener listener) {
        if (view == null) {
            return;
        }
        AlphaAnimation animation = new AlphaAnimation(from, to);
        animation.setDuration(duration);
        if (listener != null) {
            animation.setAnimationListener(listener);
        }
        view.startAnimation(animation);
    }

    private static void spin(View view, float from, float to) {
        if (view == null) {
            return;
        }
        RotateAnimation animation = new RotateAnimation(from, to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        loop(view, animation, 1000);
    }

    private static void rotate(View view, float from, float to) {
        if (view == null) {
            return;
        }
        RotateAnimation animation = new RotateAnimation(from, to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    private static void loop(View view, Animation animation, long duration) {
        animation.setDuration(duration);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        view.startAnimation(animation);
    }
}
