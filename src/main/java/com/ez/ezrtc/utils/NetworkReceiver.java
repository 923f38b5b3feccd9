/*
 * Watches connectivity broadcasts and forwards a simplified network type to one listener. The
 * constructor builds the filter and an inner receiver, and registerReceiver and unregisterReceiver
 * attach and detach it on the application context. Each received broadcast is classified by
 * networkReceiver and passed to onNetworkType. The listener can be set or replaced at any time,
 * and only the latest one is called.
 */
package com.ez.ezrtc.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ez.baselib.utils.LogUtil;

/**
 * 网络状态变化通知接收者
 */
public class NetworkReceiver {
    private static final String TAG = "EZRTC";
    private Context context;
    private final IntentFilter mFilter;
    private final BroadcastReceiver mReceiver;
    /**
     * Guards against registering twice or unregistering when not registered, and is only flipped
     * after the platform call succeeds.
     */
    private boolean isRegistered;
    private NetworkListener networkListener;

    public void setNetworkListener(NetworkListener networkListener) {
        this.networkListener = networkListener;
    }

    public NetworkReceiver(Context context) {
        this.context = context;
        mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                networkReceiver(context, intent);
            }
        };
    }

    /**
     * Yields ConnectivityManager.TYPE_WIFI or TYPE_MOBILE only for a connected network of that
     * type. No active network, a disconnected one, or another type such as ethernet gives -1. The
     * listener is called in every case, including -1.
     */
    private void networkReceiver(Context context, Intent intent) {
        String action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            LogUtil.i(TAG, "CONNECTIVITY_ACTION");

            NetworkInfo info = manager.getActiveNetworkInfo();
            int netType = -1;
            if (info != null) {
                if (info.isConnected()) {
                    if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                        LogUtil.i(TAG, "当前WiFi连接可用 ");
                        netType = ConnectivityManager.TYPE_WIFI;
                    } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                        netType = ConnectivityManager.TYPE_MOBILE;
                        LogUtil.i(TAG, "当前移动网络连接可用 ");
                    }
                } else {
                    LogUtil.e(TAG, "当前没有网络连接，请确保你已经打开网络 ");
                }
                LogUtil.d(TAG, "info.getTypeName()" + info.getTypeName());
                LogUtil.d(TAG, "getState()" + info.getState());
                LogUtil.d(TAG, "getDetailedState()" + info.getDetailedState().name());
                LogUtil.d(TAG, "getDetailedState()" + info.getExtraInfo());
            } else {
                LogUtil.e(TAG, "当前没有网络连接，请确保你已经打开网络 ");
            }
            // Reads the field once so a concurrent setNetworkListener(null) cannot cause a null
            // call between the check and the use.
            NetworkListener listener = this.networkListener;
            if (listener != null) {
                listener.onNetworkType(netType);
            }
        }
    }

    public void registerReceiver() {
        try {
            if (!isRegistered) {
                // Registering on the application context keeps the receiver independent of the
                // passed context's lifecycle, and unregistering uses that same context.
                context.getApplicationContext().registerReceiver(mReceiver, mFilter);
                isRegistered = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unregisterReceiver() {
        try {
            if (isRegistered) {
                context.getApplicationContext().unregisterReceiver(mReceiver);
                isRegistered = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface NetworkListener {
        void onNetworkType(int netType);
    }
}
