/*
 * Broadcast receiver that reacts to connectivity changes by reading the mobile and Wi-Fi network
 * state. When neither is connected, it shows one non-cancelable alert whose button runs the
 * no-connection listener. Otherwise it toasts the configured text for the active network and runs
 * the connection listener. Listeners and toast texts come from setters and are read on each
 * broadcast, and mContext is used to build both the alert and the toasts.
 */
package com.braberel.manager.service;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.braberel.manager.uitls.CustomToast;

public class ConnectionChangeService extends BroadcastReceiver {

    private Context mContext;
    private OnNoConnectionListener onNoConnectionlistener;
    private String strMobConnectToast;
    private String strWifiConnectToast;
    private OnNetConnectionListener onNetConnectionListener;

    public ConnectionChangeService(Context context) {
        mContext = context;
    }

    public ConnectionChangeService(Context context,  InNetChangeListener inNetChangeListener) {
        mContext = context;
        this.inNetChangeListener = inNetChangeListener;
    }

    private InNetChangeListener inNetChangeListener;


    /**
     * Kept so a repeated disconnect broadcast does not stack a second alert while one is showing.
     */
    private Dialog alertDialog;


    public static final int TYPE_GET_NET = 1;
    public static final int TYPE_LOSE_NET = 2;

    @Override
    public void onReceive(Context context, Intent intent) {

        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Devices without a mobile network return null here; that counts as mobile disconnected.
        NetworkInfo mobNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // Disconnected means mobile absent or down and Wi-Fi down; any other state falls through
        // to the connected branch.
        if ((null == mobNetInfo || !mobNetInfo.isConnected()) && !wifiNetInfo.isConnected()) {
            if (alertDialog == null || !alertDialog.isShowing()) {
                alertDialog = new AlertDialog.Builder(mContext).setMessage("网络失去连接")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (onNoConnectionlistener != null)
                                    onNoConnectionlistener.NoConnectionDo();
                                // The click listener cancels the dialog itself after the callback
                                // runs.
                                alertDialog.cancel();
                            }
                        }).show();
                // Set after show(), so Back cannot dismiss the alert; only its button closes it.
                alertDialog.setCancelable(false);
            }
            return ;
        }
        // When both networks are connected, only the mobile toast is shown; a null toast text
        // shows nothing.
        if(null != mobNetInfo && mobNetInfo.isConnected())
        {
            if(null != strMobConnectToast)
                CustomToast.makeToast(mContext,strMobConnectToast);
        }
        else if(wifiNetInfo.isConnected())
        {
            if(null != strWifiConnectToast)
                 CustomToast.makeToast(mContext,strWifiConnectToast);
        }

        // Runs after any toast, on every broadcast that finds a connection, including repeats.
        if(null != onNetConnectionListener)
        {
            onNetConnectionListener.NetConnectionDo();
        }
    }

    public void setOnNoConnection(OnNoConnectionListener _onNoConnectionlistener) {
        onNoConnectionlistener = _onNoConnectionlistener;
    }

    public void setStrMobConnectToast(String _strMobConnectToast) {
        strMobConnectToast = _strMobConnectToast;
    }

    public void setStrWifiConnectToast(String _strWifiConnectToast) {
        strWifiConnectToast = _strWifiConnectToast;
    }

    public void setOnNetConnectionListener(OnNetConnectionListener _onNetConnectionListener) {
        onNetConnectionListener = _onNetConnectionListener;
    }


    public interface OnNoConnectionListener {
        void NoConnectionDo();
    }

    public interface OnNetConnectionListener {
        void NetConnectionDo();
    }

    public interface InNetChangeListener {
        void onNetChangeListener(int type);
    }
}
