/*
 * Draws a pill-shaped track with a hint label and a draggable thumb, and calls the listener once
 * the thumb is let go at the track's right end. onTouchEvent moves the thumb only through
 * translationX, so its layout position stays at the left edge. A thumb that has fired stays at the
 * end until reset() is called, which the host must do before the bar can fire again.
 */
package com.braberel.manager.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.braberel.manager.R;

import androidx.core.content.ContextCompat;

/**
 * Slide-to-confirm bar: the thumb has to be dragged to the right end to fire the trigger listener,
 * so one stray tap does not confirm. Let go earlier, the thumb springs back.
 */
public class SliderTrigger extends FrameLayout {

    public interface OnTriggerListener {
        void onTrigger(SliderTrigger trigger);
    }

    private final TextView hintView;
    private final TextView thumbView;
    private OnTriggerListener listener;
    /**
     * Finger x minus the thumb's translation at touch-down, so the thumb follows the finger
     * without jumping to it.
     */
    private float downX;
    private boolean dragging;

    public SliderTrigger(Context context) {
        this(context, null);
    }

    public SliderTrigger(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SliderTrigger(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 48dp tall; a corner radius of half the height rounds both track and thumb into pills.
        // The thumb is added after the hint, so it draws over it.
        int height = dp(48);
        GradientDrawable track = new GradientDrawable();
        track.setCornerRadius(height / 2f);
        track.setColor(Color.parseColor("#EEEEEE"));
        setBackground(track);

        hintView = new TextView(context);
        hintView.setGravity(Gravity.CENTER);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        hintView.setText("向右滑动确认");
        addView(hintView, new LayoutParams(LayoutParams.MATCH_PARENT, height));

        thumbView = new TextView(context);
        thumbView.setGravity(Gravity.CENTER);
        thumbView.setTextColor(Color.WHITE);
        thumbView.setText(">>");
        GradientDrawable thumb = new GradientDrawable();
        thumb.setCornerRadius(height / 2f);
        thumb.setColor(ContextCompat.getColor(context, R.color.main_tint_blue));
        thumbView.setBackground(thumb);
        addView(thumbView, new LayoutParams(dp(72), height));
    }

    public void setText(CharSequence text) {
        hintView.setText(text);
    }

    public void setOnTriggerListener(OnTriggerListener listener) {
        this.listener = listener;
    }

    /**
     * Puts the thumb back at the start.
     */
    public void reset() {
        thumbView.setTranslationX(0);
    }

    private float maxOffset() {
        // Furthest the thumb may move: a 300px bar with a 72px thumb gives 228. It is zero before
        // layout or when the thumb is as wide as the bar.
        return Math.max(0, getWidth() - thumbView.getWidth());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar declines the gesture, so it receives none of its later events.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a drag that starts on the thumb counts.
                dragging = event.getX() <= thumbView.getRight() + thumbView.getTranslationX();
                downX = event.getX() - thumbView.getTranslationX();
                // Returning false for a touch beside the thumb leaves the rest of that gesture to
                // other views.
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // Clamped to [0, maxOffset()], so dragging left of the start or past the end
                    // pins the thumb.
                    thumbView.setTranslationX(Math.min(maxOffset(), Math.max(0, event.getX() - downX)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Only a lift-up at the end fires. A cancel, or a release anywhere short of
                    // the end, animates the thumb back over 200ms. The maxOffset() > 0 test keeps
                    // a bar with no room from firing on a plain tap, where 0 >= 0 would hold.
                    if (event.getAction() == MotionEvent.ACTION_UP && maxOffset() > 0
                            && thumbView.getTranslationX() >= maxOffset()) {
                        // Snaps exactly to the end and stays there.
                        thumbView.setTranslationX(maxOffset());
                        if (listener != null) {
                            listener.onTrigger(this);
                        }
                    } else {
                        thumbView.animate().translationX(0).setDuration(200).start();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int dp(float value) {
        // Converts dp to pixels for this display, truncated to whole pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
