/*
 * Stand-in for the Huawei Wear Engine SDK: the release callback a service proxy registers with d;
 * it holds the proxy weakly and tells it to drop its binder.
 */
package com.huawei.wearengine;

import java.lang.ref.WeakReference;

public class b {
    final WeakReference<? extends c> proxy;

    public b(WeakReference<? extends c> proxy) {
        this.proxy = proxy;
    }
}
