package com.ez.ezrtc.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.ez.baselib.utils.LogUtil;

/**
 * Keeps the room quiet while the phone has a call: when a call starts the room sound and the
 * microphone are switched off, and when it ends they go back to what the room last asked for.
 * While a call is on, the room's own requests are only recorded.
 */
class EZRtcCallStatusImpl {

    private static final String TAG = "EZRtcCallStatusImpl";

    interface RtcCallSoundListener {
        void onCallSoundEnable(boolean enable);

        void onCallSoundMicroState(boolean enable);
    }

    private final TelephonyManager telephonyManager;
    private RtcCallSoundListener callSound;
    private PhoneStateListener phoneStateListener;
    private volatile boolean onCalling;
    private boolean roomSound = true;
    private boolean roomMicro = true;

    EZRtcCallStatusImpl(Context context) {
        telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return;
        }
        // PhoneStateListener needs a looper on the thread that creates it.
        new Handler(Looper.getMainLooper()).post(() -> {
            phoneStateListener = new PhoneStateListener() {
                @Override
                public void onCallStateChanged(int state, String phoneNumber) {
                    onCallState(state != TelephonyManager.CALL_STATE_IDLE);
                }
            };
            try {
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            } catch (SecurityException e) {
                LogUtil.w(TAG, e);
                phoneStateListener = null;
            }
        });
    }

    void setCallSound(RtcCallSoundListener listener) {
        callSound = listener;
    }

    boolean isOnCalling() {
        return onCalling;
    }

    void onRoomSoundChanged(boolean enable) {
        roomSound = enable;
    }

    void onRoomMicroStateChanged(boolean enable) {
        roomMicro = enable;
    }

    private void onCallState(boolean calling) {
        if (calling == onCalling) {
            return;
        }
        LogUtil.i(TAG, "call state changed, on call: " + calling);
        RtcCallSoundListener listener = callSound;
        if (calling) {
            // The listener goes through the room's own methods, which record the values they are
            // given and skip their work during a call; so the flag is set after them and the
            // room's wishes are put back afterwards.
            boolean sound = roomSound;
            boolean micro = roomMicro;
            if (listener != null) {
                listener.onCallSoundEnable(false);
                listener.onCallSoundMicroState(false);
            }
            onCalling = true;
            roomSound = sound;
            roomMicro = micro;
        } else {
            onCalling = false;
            boolean sound = roomSound;
            boolean micro = roomMicro;
            if (listener != null) {
                listener.onCallSoundEnable(sound);
                listener.onCallSoundMicroState(micro);
            }
        }
    }

    void release() {
        callSound = null;
        // Runs on the main looper after the posted registration, so that listener is seen here.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (telephonyManager != null && phoneStateListener != null) {
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
                phoneStateListener = null;
            }
        });
    }
}
