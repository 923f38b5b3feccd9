/*
 * Stand-in for the Huawei Wear Engine SDK: a service proxy that drops its cached binder when the
 * connection to the Wear Engine service is released.
 */
package com.huawei.wearengine;

public interface c {
    void clearBinderProxy();
}
