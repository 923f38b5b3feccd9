package com.braberel.manager.uitls;

import android.app.Activity;
import android.content.Context;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.braberel.manager.R;

/**
 * Shared handling of pull-to-refresh layouts: the app's spinner colours and listener, showing the
 * spinner before a programmatic refresh, and hiding it when a load ends.
 */
public class RefreshUtils {

    /** Delay between showing the spinner and starting a programmatic refresh. */
    private static final long REFRESH_DELAY = 300;

    public interface OnRefreshDoing {
        void refreshDoing();
    }

    public static void initSwipeRefresh(Context context, SwipeRefreshLayout refreshLayout, SwipeRefreshLayout.OnRefreshListener listener) {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setColorSchemeResources(R.color.main_tint_blue, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(listener);
    }

    /**
     * Shows the spinner, then runs doing a moment later so the spinner is seen before the load.
     */
    public static void refreshDelay(Context context, final SwipeRefreshLayout refreshLayout, final OnRefreshDoing doing) {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setRefreshing(true);
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isGone(context)) {
                    return;
                }
                if (doing != null) {
                    doing.refreshDoing();
                }
            }
        }, REFRESH_DELAY);
    }

    public static void refreshComplete(Context context, SwipeRefreshLayout refreshLayout) {
        if (refreshLayout == null || isGone(context)) {
            return;
        }
        refreshLayout.setRefreshing(false);
    }

    private static boolean isGone(Context context) {
        return context instanceof Activity && ((Activity) context).isFinishing();
    }
}
