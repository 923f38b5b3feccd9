/*
 * One-shot, one-minute countdown that only calls its listener's onFinish; the tick interval equals
 * the total, and onTick is left empty.
 */
package com.braberel.manager.ui.mycode;

import android.os.CountDownTimer;

public class QRCodeTimer extends CountDownTimer {

    QRCodeTimerListener mQRCodeTimerListener;

    public QRCodeTimer(QRCodeTimerListener qrCodeTimerListener) {
        super(60 * 1000, 1000 * 60);
        this.mQRCodeTimerListener = qrCodeTimerListener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        mQRCodeTimerListener.onFinish();
    }

    interface QRCodeTimerListener {
        void onFinish();
    }
}
