/*
 * Keeps one process-wide proxy that binds the remote OTA manager (service type 8) on first use,
 * caches it, and forwards each OTA call to it. Every public call first runs syncCheckConnStatus,
 * which binds only while the cache is empty. It then reads the cached manager into a local and
 * forwards the call. The cache is cleared by the death recipient or by clearBinderProxy, and the
 * next call binds again. Both remote and state failures reach callers as WearEngineException, with
 * codes 14 (feature unsupported), 2 (no binder), 6 (no manager) and 12 (remote failure).
 */
package com.huawei.wearengine.ota;

import android.os.IBinder;
import android.os.RemoteException;

import com.huawei.wearengine.OtaManager;
import com.huawei.wearengine.WearEngineException;
import com.huawei.wearengine.b;
import com.huawei.wearengine.c;
import com.huawei.wearengine.connect.ServiceConnectCallback;
import com.huawei.wearengine.d;
import com.huawei.wearengine.device.Device;

import java.lang.ref.WeakReference;

public class OtaServiceProxy implements OtaManager, c {
    private static final String HEALTH_VERSION_IS_LOW = "syncCheckConnStatusm health version is low";
    /**
     * Service type passed when requesting the OTA binder in syncCheckConnStatus.
     */
    private static final int OTA_TYPE = 8;
    private static final String TAG = "OtaServiceProxy";
    /**
     * Volatile, so the unlocked first check in getInstance cannot see a partly built instance.
     */
    private static volatile OtaServiceProxy sInstance = null;

    /**
     * Serialises binding so two threads hitting an empty cache do not both bind and link.
     */
    private final Object mLock = new Object();
    private volatile OtaManager mOtaManager = null;
    /**
     * When the remote process dies, this unlinks itself and empties the cache, so the next call
     * runs syncCheckConnStatus again and rebinds.
     */
    private IBinder.DeathRecipient mDeathRecipient = new IBinder.DeathRecipient() {
        public void binderDied() {
            OtaManager otaManager = OtaServiceProxy.this.mOtaManager;
            if (otaManager != null) {
                otaManager.asBinder().unlinkToDeath(OtaServiceProxy.this.mDeathRecipient, 0);
                OtaServiceProxy.this.mOtaManager = null;
            }
        }
    };

    private OtaServiceProxy() {

        registerReleaseConnectionCallback();

    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two racing threads from each constructing one.
     */
    public static OtaServiceProxy getInstance() {
        if (sInstance == null) {
            synchronized (OtaServiceProxy.class) {
                if (sInstance == null) {
                    sInstance = new OtaServiceProxy();
                }
            }
        }
        return sInstance;
    }

    /**
     * The callback gets only a weak reference, so registering it does not on its own keep this
     * proxy reachable.
     */
    private void registerReleaseConnectionCallback() {
        WeakReference<OtaServiceProxy> otaServiceProxyWeakReference = new WeakReference<OtaServiceProxy>(this);
        b callback = new b(otaServiceProxyWeakReference);
        d.i().a(callback);
    }

    /**
     * Returns at once while a manager is cached. This means the "is_support_ota" check here only
     * runs at bind time, which is why most forwarding methods check it again. The binder is linked
     * to death before it is published, so a published manager is always watched.
     */
    private void syncCheckConnStatus() throws RemoteException {
        synchronized (this.mLock) {
            if (this.mOtaManager != null) {
                return;
            }
            d.i().b();

            if (!com.huawei.wearengine.utils.a.a("is_support_ota")) {
                com.huawei.wearengine.common.a.a(TAG, HEALTH_VERSION_IS_LOW);
                throw new WearEngineException(14);
            }

            IBinder binder = d.i().a(OTA_TYPE);
            // A null binder means the service could not be obtained, reported as code 2.
            if (binder == null) {
                com.huawei.wearengine.common.a.c(TAG, "syncCheckConnStatus binder is null.");
                throw new WearEngineException(2);
            }
            OtaManager otaManager = OtaManager.Stub.asInterface(binder);
            otaManager.asBinder().linkToDeath(this.mDeathRecipient, 0);
            this.mOtaManager = otaManager;
        }
    }

    /**
     * Takes the reference before nulling the field, so the unlink hits the binder that was dropped
     * even if another thread rebinds in between.
     */
    @Override
    public void clearBinderProxy() {
        OtaManager otaManager = this.mOtaManager;
        this.mOtaManager = null;
        if (otaManager != null) {
            otaManager.asBinder().unlinkToDeath(this.mDeathRecipient, 0);
        }
    }

    @Override
    public void doUpgrade(Device device, String files, UpgradeBinderCallBack mCallback) {
        try {
            syncCheckConnStatus();
            // Copied to a local because binderDied or clearBinderProxy may null the field between
            // the check and the call.
            OtaManager otaManager = this.mOtaManager;
            if (otaManager != null) {

                // Repeated on every call because syncCheckConnStatus skips its own check when a
                // manager is already cached.
                if (!com.huawei.wearengine.utils.a.a("is_support_ota")) {
                    com.huawei.wearengine.common.a.a(TAG, HEALTH_VERSION_IS_LOW);
                    throw new WearEngineException(14);
                }

                otaManager.doUpgrade(device, files, mCallback);
                return;
            }
            // Reached if the cache was cleared after syncCheckConnStatus returned.
            throw new WearEngineException(6);
        } catch (IllegalStateException e) {
            // Also catches IllegalStateException raised by the support check or binding,
            // converting it to WearEngineException.
            throw WearEngineException.convertIllegalStateException(e);
        } catch (RemoteException e) {
            // Remote failures are rethrown as code 12 with a per-method message, so callers never
            // see RemoteException.
            throw com.huawei.wearengine.a.a(TAG, "doUpgrade RemoteException", 12);
        }

    }

    @Override
    public void getConnectedDevices(DeviceListBinderCallback mCallback) {
        try {
            syncCheckConnStatus();
            OtaManager otaManager = this.mOtaManager;
            if (otaManager != null) {

                if (!com.huawei.wearengine.utils.a.a("is_support_ota")) {
                    com.huawei.wearengine.common.a.a(TAG, HEALTH_VERSION_IS_LOW);
                    throw new WearEngineException(14);
                }

                otaManager.getConnectedDevices(mCallback);
                return;
            }
            throw new WearEngineException(6);
        } catch (IllegalStateException e) {
            throw WearEngineException.convertIllegalStateException(e);
        } catch (RemoteException e) {
            throw com.huawei.wearengine.a.a(TAG, "getConnectedDevices RemoteException", 12);
        }

    }

    @Override
    public void getDeviceNewVersion(Device device, CheckBinderCallback mCallback) {
        try {
            syncCheckConnStatus();
            OtaManager otaManager = this.mOtaManager;
            if (otaManager != null) {

                if (!com.huawei.wearengine.utils.a.a("is_support_ota")) {
                    com.huawei.wearengine.common.a.a(TAG, HEALTH_VERSION_IS_LOW);
                    throw new WearEngineException(14);
                }

                otaManager.getDeviceNewVersion(device, mCallback);
                return;
            }
            throw new WearEngineException(6);
        } catch (IllegalStateException e) {
            throw WearEngineException.convertIllegalStateException(e);
        } catch (RemoteException e) {
            throw com.huawei.wearengine.a.a(TAG, "getDeviceNewVersion RemoteException", 12);
        }
    }

    @Override
    public void getUpgradeStatus(Device device, UpgradeStatusBinderCallBack mCallback) {
        try {
            syncCheckConnStatus();
            OtaManager otaManager = this.mOtaManager;
            if (otaManager != null) {

                if (!com.huawei.wearengine.utils.a.a("is_support_ota")) {
                    com.huawei.wearengine.common.a.a(TAG, HEALTH_VERSION_IS_LOW);
                    throw new WearEngineException(14);
                }

                otaManager.getUpgradeStatus(device, mCallback);
                return;
            }
            throw new WearEngineException(6);
        } catch (IllegalStateException e) {
            throw WearEngineException.convertIllegalStateException(e);
        } catch (RemoteException e) {
            throw com.huawei.wearengine.a.a(TAG, "getUpgradeStatus RemoteException", 12);
        }
    }

    /**
     * Unlike the upgrade methods, this one does not recheck "is_support_ota" after binding. A
     * cached manager is used even if support has since changed.
     */
    @Override
    public int registerOtaServiceConnectCallback(ServiceConnectCallback callback) {
        try {
            syncCheckConnStatus();
            OtaManager otaManager = this.mOtaManager;
            if (otaManager != null) {
                return otaManager.registerOtaServiceConnectCallback(callback);
            }
            throw new WearEngineException(6);
        } catch (IllegalStateException e) {
            throw WearEngineException.convertIllegalStateException(e);
        } catch (RemoteException e) {
            throw com.huawei.wearengine.a.a(TAG, "registerConnectCallback RemoteException", 12);
        }

    }

    @Override
    public void registerUpgradeListener(Device device, UpgradeStatusBinderCallBack mCallback) {
        try {
            syncCheckConnStatus();
            OtaManager otaManager = this.mOtaManager;
            if (otaManager != null) {

                if (!com.huawei.wearengine.utils.a.a("is_support_ota")) {
                    com.huawei.wearengine.common.a.a(TAG, HEALTH_VERSION_IS_LOW);
                    throw new WearEngineException(14);
                }

                otaManager.registerUpgradeListener(device, mCallback);
                return;
            }
            throw new WearEngineException(6);
        } catch (IllegalStateException e) {
            throw WearEngineException.convertIllegalStateException(e);
        } catch (RemoteException e) {
            throw com.huawei.wearengine.a.a(TAG, "registerUpgradeListener RemoteException", 12);
        }
    }

    @Override
    public void unRegisterUpgradeListener(Device device) {
        try {
            syncCheckConnStatus();
            OtaManager otaManager = this.mOtaManager;
            if (otaManager != null) {

                if (!com.huawei.wearengine.utils.a.a("is_support_ota")) {
                    com.huawei.wearengine.common.a.a(TAG, HEALTH_VERSION_IS_LOW);
                    throw new WearEngineException(14);
                }

                otaManager.unRegisterUpgradeListener(device);
                return;
            }
            throw new WearEngineException(6);
        } catch (IllegalStateException e) {
            throw WearEngineException.convertIllegalStateException(e);
        } catch (RemoteException e) {
            throw com.huawei.wearengine.a.a(TAG, "unRegisterUpgradeListener RemoteException", 12);
        }
    }

    @Override
    public int unregisterOtaServiceConnectCallback(ServiceConnectCallback callback) {
        try {
            syncCheckConnStatus();
            OtaManager otaManager = this.mOtaManager;
            if (otaManager != null) {
                return otaManager.unregisterOtaServiceConnectCallback(callback);
            }
            throw new WearEngineException(6);
        } catch (IllegalStateException e) {
            throw WearEngineException.convertIllegalStateException(e);
        } catch (RemoteException e) {
            throw com.huawei.wearengine.a.a(TAG, "unregisterConnectCallback RemoteException", 12);
        }
    }

    /**
     * Returns null instead of the cached remote binder.
     */
    public IBinder asBinder() {
        return null;
    }
}
