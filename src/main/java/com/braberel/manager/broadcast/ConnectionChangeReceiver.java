package com.braberel.manager.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells its listener how the device is connected whenever connectivity changes: not at all, by
 * Wi-Fi, or by mobile data; Connect() follows every change to a connected state.
 */
public class ConnectionChangeReceiver extends BroadcastReceiver {

    public interface OnConnectionListener {
        void noConnect();

        void wifiConnect();

        void netConnect();

        void Connect();
    }

    private OnConnectionListener onConnectionListener;

    public void setOnConnectionListener(OnConnectionListener onConnectionListener) {
        this.onConnectionListener = onConnectionListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (onConnectionListener == null) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            onConnectionListener.noConnect();
            return;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            onConnectionListener.wifiConnect();
        } else {
            onConnectionListener.netConnect();
        }
        onConnectionListener.Connect();
    }
}
