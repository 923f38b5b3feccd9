/*
 * Listens for wired headset plugs, Bluetooth adapter and connection changes, SCO audio updates,
 * A2DP connection changes and audio-becoming-noisy broadcasts, and passes every intent to one
 * subclass hook. register and unregister are synchronized and guarded by a flag, so repeated calls
 * in either direction do nothing. onReceive is final, so subclasses see intents only through
 * onPackageChanged.
 */
package com.ez.ezrtc.utils.audiorouter;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

public abstract class EZHeadsetReceiver extends BroadcastReceiver {
    /**
     * Guards against registering twice with the same context, which would deliver each broadcast
     * twice, and against unregistering a receiver that was never registered.
     */
    private boolean mIsRegistered = false;
    private Context mContext;

    public synchronized void register(Context context) {
        if (!mIsRegistered) {
            mIsRegistered = true;
            mContext = context;
            registerUserPresentReceiver();
        }
    }

    private void registerUserPresentReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
        filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        mContext.registerReceiver(this, filter);
    }

    public synchronized void unregister() {
        if (mIsRegistered) {
            mIsRegistered = false;
            mContext.unregisterReceiver(this);
            // The context is dropped after unregistering, so the receiver holds no context while
            // idle and needs a fresh one on the next register.
            mContext = null;
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        onPackageChanged(intent);
    }

    protected abstract void onPackageChanged(Intent intent);
}
