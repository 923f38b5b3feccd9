/*
 * Stand-in for the Huawei Wear Engine SDK: the connection to the Wear Engine service of the health
 * app. There is no health app or watch here; b() "binds" an in-process service (NoDeviceOtaService)
 * that knows no device, a(int) hands out its binder for the OTA type, and a(ServiceConnectionListener)
 * registers the listener told when the connection comes up or goes down.
 */
package com.huawei.wearengine;

import android.os.IBinder;

import com.huawei.wearengine.client.ServiceConnectionListener;

import java.util.ArrayList;
import java.util.List;

public final class d {
    /** Service type of the OTA service. */
    static final int TYPE_OTA = 8;

    private static final d INSTANCE = new d();

    private final List<b> releaseCallbacks = new ArrayList<>();
    private ServiceConnectionListener listener;
    private NoDeviceOtaService otaService;

    private d() {
    }

    public static d i() {
        return INSTANCE;
    }

    public synchronized void a(ServiceConnectionListener listener) {
        this.listener = listener;
    }

    public synchronized void c() {
        listener = null;
    }

    /** Kept for a release of the connection, which the in-process service never has. */
    public synchronized void a(b releaseCallback) {
        releaseCallbacks.add(releaseCallback);
    }

    /** Binds the service if it is not bound. */
    public void b() {
        ServiceConnectionListener connected = null;
        synchronized (this) {
            if (otaService == null) {
                otaService = new NoDeviceOtaService();
                connected = listener;
            }
        }
        if (connected != null) connected.onServiceConnect();
    }

    /** The bound service's binder for the given type, or null when there is none. */
    public synchronized IBinder a(int type) {
        return type == TYPE_OTA && otaService != null ? otaService.asBinder() : null;
    }
}
