/*
 * Stand-in for the Huawei Wear Engine SDK: the binder callback the Wear Engine service calls when
 * it disconnects. Stub is the local implementation a client extends.
 */
package com.huawei.wearengine.connect;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ServiceConnectCallback extends IInterface {
    void onServiceDisconnect() throws RemoteException;

    abstract class Stub extends Binder implements ServiceConnectCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
