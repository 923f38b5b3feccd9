/*
 * Stand-in for the Huawei Wear Engine SDK: told when the connection to the Wear Engine service
 * comes up or goes down.
 */
package com.huawei.wearengine.client;

public interface ServiceConnectionListener {
    void onServiceConnect();

    void onServiceDisconnect();
}
