package com.braberel.manager.retrofit;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;

/**
 * Ties the calls a screen starts to that screen, so it can cancel them all when it closes.
 */
public final class RetrofitHelper {

    private final Object key;

    private RetrofitHelper(Object key) {
        this.key = key;
    }

    public static RetrofitHelper get(Object key) {
        return new RetrofitHelper(key);
    }

    /** Cancels every call enqueued with this helper's key that has not finished. */
    public void cancelCalls() {
        AdvancedRetrofitHelper.cancelCalls(key);
    }
}
