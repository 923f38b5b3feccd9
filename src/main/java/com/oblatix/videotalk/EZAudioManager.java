/*
 * A lazily created singleton holds one AudioManager reference, and every method locks that
 * instance. The setters do nothing until init() has run and again after uninit(). Calling init()
 * after uninit() takes a fresh snapshot of the device's mode and speaker state.
 */
package com.oblatix.videotalk;

import android.content.Context;
import android.media.AudioManager;

/**
 * The device audio settings during a meeting: communication mode when hardware echo cancellation
 * is used, and the speaker. uninit() puts back the mode and speaker found at init().
 */
class EZAudioManager {

    private static EZAudioManager sInstance;

    private AudioManager mAudioManager;
    private int mSavedMode = AudioManager.MODE_NORMAL;
    private boolean mSavedSpeakerOn;

    static synchronized EZAudioManager getInstance() {
        if (sInstance == null) {
            sInstance = new EZAudioManager();
        }
        return sInstance;
    }

    synchronized void init(Context context) {
        // A second init() before uninit() returns here, so the saved mode and speaker state are
        // never overwritten with the meeting's own settings.
        if (mAudioManager != null) {
            return;
        }
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (mAudioManager != null) {
            // The snapshot is taken only when the service lookup succeeds; otherwise the defaults
            // stay (normal mode, speaker off).
            mSavedMode = mAudioManager.getMode();
            mSavedSpeakerOn = mAudioManager.isSpeakerphoneOn();
        }
    }

    synchronized void setAudioMode(boolean aec) {
        if (mAudioManager != null) {
            // With aec false the device goes to MODE_NORMAL, not back to the saved mode; only
            // uninit() restores that.
            mAudioManager.setMode(aec ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL);
        }
    }

    synchronized void setSpeakerPhoneOn(boolean on) {
        if (mAudioManager != null) {
            mAudioManager.setSpeakerphoneOn(on);
        }
    }

    synchronized void uninit() {
        if (mAudioManager != null) {
            mAudioManager.setMode(mSavedMode);
            mAudioManager.setSpeakerphoneOn(mSavedSpeakerOn);
            // Clearing the reference makes the setters inert again and lets a later init() capture
            // the device state anew.
            mAudioManager = null;
        }
    }
}
