/*
 * Watches each touch in dispatchTouchEvent before normal scrolling handles it. On finger down it
 * records the position and whether the content was already at its top or bottom; on finger up it
 * compares the distance moved against a threshold. A long enough pull that began and ended at an
 * edge makes the listeners go to the next or previous page, and the event still continues to
 * normal scrolling.
 */
package com.braberel.manager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling page that turns pages by pulling past its ends: a pull up beyond the bottom asks the
 * listeners for the next page, a pull down beyond the top for the previous one.
 */
public class NestedBounceView extends NestedScrollView {

    public interface OnBounceTopOrBottomListener {
        void onPageIndexAdd();

        void onPageIndexMinus();
    }

    private final List<OnBounceTopOrBottomListener> listeners = new ArrayList<>();
    /**
     * Six times the touch slop, so ordinary scrolls do not turn pages; a 24px slop gives a 144px
     * pull.
     */
    private final int threshold;
    private float downY;
    private boolean atTopOnDown;
    private boolean atBottomOnDown;

    public NestedBounceView(Context context) {
        this(context, null);
    }

    public NestedBounceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = ViewConfiguration.get(context).getScaledTouchSlop() * 6;
    }

    public void addOnScrollListener(OnBounceTopOrBottomListener listener) {
        // Null and duplicate listeners are ignored, so each one is called once per pull.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // Edges are recorded at finger down, so a scroll that only reaches the edge during
                // the gesture turns no page.
                atTopOnDown = !canScrollVertically(-1);
                atBottomOnDown = !canScrollVertically(1);
                break;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                // A negative dy is an upward pull; with a 144px threshold, down at y=900 and up at
                // y=700 gives dy=-200, which asks for the next page if the view was at the bottom
                // both times.
                if (dy < -threshold && atBottomOnDown && !canScrollVertically(1)) {
                    // Iterates over a copy, so a listener may register another listener during its
                    // callback without breaking the loop.
                    for (OnBounceTopOrBottomListener listener : new ArrayList<>(listeners)) {
                        listener.onPageIndexAdd();
                    }
                } else if (dy > threshold && atTopOnDown && !canScrollVertically(-1)) {
                    for (OnBounceTopOrBottomListener listener : new ArrayList<>(listeners)) {
                        listener.onPageIndexMinus();
                    }
                }
                break;
            default:
                break;
        }
        // Every event is passed on, so scrolling and the children still receive it.
        return super.dispatchTouchEvent(ev);
    }
}
