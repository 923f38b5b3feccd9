/*
 * Small replacement of the yutiantian.normal developer library, written from the project's callers because no
 * registry here serves it: an AndroidX SwipeRefreshLayout that runs its refresh listener when pulled
 * (initSwipeRefresh), can show its spinner and run a RefreshDoingListener a moment later (refreshDelay), and hides the
 * spinner again (refreshComplete).
 */
package yutiantian.normal.swipeRefresh.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import yutiantian.normal.swipeRefresh.listener.RefreshDoingListener;

public class BaseSwipeRefreshLayout extends SwipeRefreshLayout {

    /** How long the spinner shows before refreshDelay runs its work. */
    private static final long REFRESH_DELAY_MILLIS = 300;

    public BaseSwipeRefreshLayout(Context context) {
        super(context);
    }

    public BaseSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A pull runs the listener; the spinner stays until refreshComplete(). */
    public void initSwipeRefresh(final OnRefreshListener listener) {
        setOnRefreshListener(listener);
    }

    /** Shows the spinner, then runs the listener once it is visible. */
    public void refreshDelay(final RefreshDoingListener listener) {
        setRefreshing(true);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.refreshDoing();
                }
            }
        }, REFRESH_DELAY_MILLIS);
    }

    public void refreshComplete() {
        setRefreshing(false);
    }
}
