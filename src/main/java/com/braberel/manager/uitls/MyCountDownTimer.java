package com.braberel.manager.uitls;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * Countdown driven by a Handler and measured with elapsedRealtime, so changes to the wall clock do
 * not shift it. The no-argument Handler binds to the creating thread's Looper, so the timer must
 * be created on a thread that has one, and the callbacks run there.
 */
public abstract class MyCountDownTimer {

    /**
     * Elapsed realtime millis when the countdown should stop.
     */
    private long mStopTimeInFuture = 0;

    private boolean mCancelled = false;

    private final long mMillisInFuture;
    private final long mCountdownInterval;
    private boolean isFinished;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    /**
     * Stays 0 until start() runs with a positive duration.
     */
    public long getmStopTimeInFuture(){
        return mStopTimeInFuture;
    }
    /**
     * Cancel the countdown.
     */
    public synchronized final void cancel() {
        mCancelled = true;
        isFinished = true;
        // Removing MSG drops the pending tick, and mCancelled stops a tick already being handled.
        // onFinish is not called on cancel.
        mHandler.removeMessages(MSG);
    }

    /**
     * Start the countdown.
     */
    public synchronized final MyCountDownTimer start() {
        mCancelled = false;
        // A zero or negative duration calls onFinish synchronously from start(), with no onTick.
        if (mMillisInFuture <= 0) {
            finish();
            return this;
        }
        isFinished = false;
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        // The first onTick fires right away, with nearly the full duration left.
        mHandler.sendMessage(mHandler.obtainMessage(MSG));
        return this;
    }


    /**
     * Callback fired on regular interval.
     *
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();

    private void finish() {
        isFinished = true;
        onFinish();
         }

    public boolean isFinished() {
        return isFinished;
    }

    private static final int MSG = 1;


    // handles counting down
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {

            // Holding the timer's lock keeps start() and cancel() from running in the middle of a
            // tick.
            synchronized (MyCountDownTimer.this) {
                if (mCancelled) {
                    return;
                }

                final long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();

                if (millisLeft <= 0) {
                    finish();
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);

                    // take into account user's onTick taking time to execute
                    long delay = lastTickStart + mCountdownInterval - SystemClock.elapsedRealtime();

                    // special case: user's onTick took more than interval to
                    // complete, skip to next interval
                    while (delay < 0) delay += mCountdownInterval;

                    // do not wait past the end of the countdown
                    delay = Math.max(0, Math.min(delay, mStopTimeInFuture - SystemClock.elapsedRealtime()));

                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }
    };
}
