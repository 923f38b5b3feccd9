/*
 * Client-side entry point for wearable OTA work: listing connected devices, checking for a new
 * version, upgrading, querying and watching upgrade status, and tracking the service connection.
 * One process-wide instance forwards every request to the shared OtaServiceProxy on a background
 * task, so each public method returns at once and results arrive through the caller's callbacks.
 * Service replies come back through binder callback objects, which attach a success CallResult; a
 * WearEngineException thrown in the background is caught and reported to the same callback as a
 * failed CallResult. The two connection-listener methods instead return a Task that fails when the
 * service returns a nonzero code.
 */
package com.huawei.wearengine.ota;

import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.wearengine.WearEngineException;
import com.huawei.wearengine.client.ServiceConnectionListener;
import com.huawei.wearengine.connect.ServiceConnectCallback;
import com.huawei.wearengine.d;
import com.huawei.wearengine.device.Device;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public class OtaClient
{
    /**
     * Lazily created singleton; volatile so the double-checked lock in getInstance publishes a
     * fully built client to other threads.
     */
    private static volatile OtaClient instance;
    /**
     * The same stub object is passed to the proxy both when registering and when unregistering
     * connection callbacks.
     */
    private volatile ServiceConnectCallback serviceConnectCallback;
    private volatile ServiceConnectionListener connectionListener;
    private OtaServiceProxy serviceProxy;
    
    private OtaClient(final ServiceConnectionListener connectionListener) {
        // Reads the listener field when the disconnect arrives, not at construction, and skips the
        // call when no listener was given.
        this.serviceConnectCallback = new ServiceConnectCallback.Stub() {
            @Override
            public void onServiceDisconnect() {
                if (OtaClient.this.connectionListener != null) {
                    OtaClient.this.connectionListener.onServiceDisconnect();
                }
            }
        };
        Log.d("OtaClient", "new OtaClient");
        this.serviceProxy = OtaServiceProxy.getInstance();
        this.connectionListener = connectionListener;
    }
    
    /**
     * Only the first call's listener is kept; later calls return the existing client and ignore
     * their argument, so a listener passed on a later call is never stored.
     */
    public static OtaClient getInstance(final ServiceConnectionListener connectionListener) {
        Log.d("OtaClient", "getInstance");
        if (OtaClient.instance == null) {
            synchronized (OtaClient.class) {
                if (OtaClient.instance == null) {
                    OtaClient.instance = new OtaClient(connectionListener);
                }
            }
        }
        return OtaClient.instance;
    }
    
    public void doUpgrade(final Device device, final String files, final UpgradeCallback upgradeCallback) {
        // Every status the service reports is paired with a success CallResult; failures reach the
        // caller only through the catch below.
        final UpgradeBinderCallBack.a upgradeBinderCallBack = new UpgradeBinderCallBack.a() {
            @Override
            public void onUpgradeStatus(final Device device, final String status) {
                upgradeCallback.onUpgradeStatus(device, CallResult.createSuccessCall(), status);
            }
        };
        Tasks.callInBackground(new Callable<Void>() {
            @Override
            public Void call() {
                // The argument checks run inside the try on the background thread, before the
                // proxy call; any WearEngineException raised in this block becomes a failed
                // CallResult with a null status string.
                try {
                    com.huawei.wearengine.common.a.a(upgradeCallback, "upgradeCallback must not be null");
                    com.huawei.wearengine.common.a.a(device, "device must not be null");
                    serviceProxy.doUpgrade(device, files, upgradeBinderCallBack);
                }
                catch (WearEngineException ex) {
                    com.huawei.wearengine.common.a.a(upgradeCallback, "upgradeCallback must not be null");
                    upgradeCallback.onUpgradeStatus(device, CallResult.createFailedCall(ex), null);
                }
                return null;
            }
        });
    }
    
    public void getConnectedDevices(final DeviceListCallback deviceListCallback) {
        final DeviceListBinderCallback.a deviceListBinderCallback = new DeviceListBinderCallback.a() {
            @Override
            public void onDeviceListObtain(final List<Device> list) {
                deviceListCallback.onDeviceListObtain(CallResult.createSuccessCall(), list);
            }
        };
        Tasks.callInBackground(new Callable<Void>() {
            @Override
            public Void call() {
                try {
                    com.huawei.wearengine.common.a.a(deviceListCallback, "deviceListCallback must not be null");
                    serviceProxy.getConnectedDevices(deviceListBinderCallback);
                }
                catch (WearEngineException ex) {
                    com.huawei.wearengine.common.a.a(deviceListCallback, "deviceListCallback must not be null");
                    // On failure the callback gets an empty list rather than null.
                    deviceListCallback.onDeviceListObtain(CallResult.createFailedCall(ex), Collections.emptyList());
                }
                return null;
            }
        });
    }
    
    /**
     * Same background pattern as doUpgrade: the service's version string arrives with a success
     * result, while a WearEngineException yields a failed result and a null version.
     */
    public void getDeviceNewVersion(final Device device, final CheckCallback checkCallback) {
        final CheckBinderCallback.a checkBinderCallback = new CheckBinderCallback.a() {
            @Override
            public void onCheckComplete(final Device device, final String version) {
                checkCallback.onCheckComplete(device, CallResult.createSuccessCall(), version);
            }
        };
        Tasks.callInBackground(new Callable<Void>() {
            @Override
            public Void call() {
                try {
                    com.huawei.wearengine.common.a.a(checkCallback, "checkCallback must not be null");
                    com.huawei.wearengine.common.a.a(device, "device must not be null");
                    serviceProxy.getDeviceNewVersion(device, checkBinderCallback);
                }
                catch (WearEngineException ex) {
                    com.huawei.wearengine.common.a.a(checkCallback, "checkCallback must not be null");
                    checkCallback.onCheckComplete(device, CallResult.createFailedCall(ex), null);
                }
                return null;
            }
        });
    }
    
    public void getUpgradeStatus(final Device device, final UpgradeStatusCallBack upgradeStatusCallBack) {
        // The caller's callback is not handed to the service directly; an object built from this
        // client and that callback is passed instead, and registerUpgradeListener builds it the
        // same way.
        final UpgradeStatusBinderCallBack upgradeStatusCallBack2 = new com.huawei.wearengine.ota.a(this, upgradeStatusCallBack);
        Tasks.callInBackground(new Callable<Void>() {
            @Override
            public Void call() {
                try {
                    com.huawei.wearengine.common.a.a(upgradeStatusCallBack, "upgradeStatusCallBack must not be null");
                    com.huawei.wearengine.common.a.a(device, "device must not be null");
                    serviceProxy.getUpgradeStatus(device, upgradeStatusCallBack2);
                }
                catch (WearEngineException ex) {
                    com.huawei.wearengine.common.a.a(upgradeStatusCallBack, "upgradeStatusCallBack must not be null");
                    upgradeStatusCallBack.onStatus(device, CallResult.createFailedCall(ex), null);
                }
                return null;
            }
        });
    }
    
    public void registerUpgradeListener(final Device device, final OnRegisterResultCallback onRegisterResultCallback, final UpgradeStatusCallBack upgradeStatusCallBack) {
        final UpgradeStatusBinderCallBack upgradeStatusCallBack2 = new com.huawei.wearengine.ota.a(this, upgradeStatusCallBack);
        Tasks.callInBackground(new Callable<Void>() {
            @Override
            public Void call() {
                try {
                    com.huawei.wearengine.common.a.a(onRegisterResultCallback, "onRegisterResultCallback must not be null");
                    com.huawei.wearengine.common.a.a(device, "device must not be null");
                    com.huawei.wearengine.common.a.a(upgradeStatusCallBack, "upgradeStatusCallBack must not be null");
                    serviceProxy.registerUpgradeListener(device, upgradeStatusCallBack2);
                    // Success is reported only after the proxy call returns without throwing.
                    onRegisterResultCallback.onRegisterResult(CallResult.createSuccessCall());
                }
                catch (WearEngineException ex) {
                    com.huawei.wearengine.common.a.a(onRegisterResultCallback, "onRegisterResultCallback must not be null");
                    onRegisterResultCallback.onRegisterResult(CallResult.createFailedCall(ex));
                }
                return null;
            }
        });
    }
    
    public Task<Void> registerOtaServiceConnectionListener() {
        // The connection listener is passed on before the background registration starts, so this
        // step runs on the calling thread.
        d.i().a(this.connectionListener);
        return Tasks.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // A nonzero code from the proxy fails the returned Task with a WearEngineException
                // carrying that code; for example a return of 5 fails the Task with code 5, while
                // 0 completes it with a null result.
                final int registerOtaServiceConnectCallback = serviceProxy.registerOtaServiceConnectCallback(serviceConnectCallback);
                if (registerOtaServiceConnectCallback != 0) {
                    throw new WearEngineException(registerOtaServiceConnectCallback);
                }
                return null;
            }
        });
    }
    
    public void unRegisterUpgradeListener(final Device device, final OnUnRegisterResultCallback onUnRegisterResultCallback) {
        Tasks.callInBackground(new Callable<Void>() {
            @Override
            public Void call() {
                try {
                    com.huawei.wearengine.common.a.a(onUnRegisterResultCallback, "onUnRegisterResultCallback must not be null");
                    com.huawei.wearengine.common.a.a(device, "device must not be null");
                    // Unregistering needs only the device; success is reported once the proxy
                    // returns without throwing.
                    serviceProxy.unRegisterUpgradeListener(device);
                    onUnRegisterResultCallback.onUnRegisterResult(CallResult.createSuccessCall());
                }
                catch (WearEngineException ex) {
                    com.huawei.wearengine.common.a.a(onUnRegisterResultCallback, "onUnRegisterResultCallback must not be null");
                    onUnRegisterResultCallback.onUnRegisterResult(CallResult.createFailedCall(ex));
                }
                return null;
            }
        });
    }
    
    public Task<Void> unregisterOtaServiceConnectionListener() {
        // Mirrors registerOtaServiceConnectionListener: the step on the calling thread runs first,
        // then the same stub registered earlier is removed on a background task, and a nonzero
        // code fails the returned Task.
        d.i().c();
        return Tasks.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                final int unregisterOtaServiceConnectCallback = serviceProxy.unregisterOtaServiceConnectCallback(serviceConnectCallback);
                if (unregisterOtaServiceConnectCallback != 0) {
                    throw new WearEngineException(unregisterOtaServiceConnectCallback);
                }
                return null;
            }
        });
    }
}
