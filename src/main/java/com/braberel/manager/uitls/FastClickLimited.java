package com.braberel.manager.uitls;

/**
 * Guards against double taps: isFastClick() is true when the previous accepted tap was less than
 * MIN_INTERVAL ago.
 */
public class FastClickLimited {

    private static final long MIN_INTERVAL = 800;

    private static long lastClickTime;

    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
