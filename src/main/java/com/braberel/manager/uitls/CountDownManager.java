package com.braberel.manager.uitls;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps countdowns (such as the resend delay of an SMS code) by tag, so that a countdown goes on
 * while its screen is paused or rebuilt: the screen detaches its listener with
 * {@link #unRegister(String)} and attaches a new one with {@link #registerAndStart}, which starts
 * a countdown only when none is running under that tag. Must be used on the main thread.
 */
public class CountDownManager {

    private static CountDownManager instance;

    private final Map<String, Timer> timers = new HashMap<>();

    public static synchronized CountDownManager getInstance() {
        if (instance == null) {
            instance = new CountDownManager();
        }
        return instance;
    }

    private CountDownManager() {
    }

    /**
     * Attaches listener to the countdown running under tag, or starts a new one of millisInFuture
     * ticking every countDownInterval.
     */
    public void registerAndStart(String tag, long millisInFuture, long countDownInterval, CodeListener listener) {
        Timer timer = timers.get(tag);
        if (timer != null && !timer.isFinished()) {
            timer.listener = listener;
            return;
        }
        timer = new Timer(tag, millisInFuture, countDownInterval);
        timer.listener = listener;
        timers.put(tag, timer);
        timer.start();
    }

    /**
     * Detaches the listener; the countdown itself goes on.
     */
    public void unRegister(String tag) {
        Timer timer = timers.get(tag);
        if (timer != null) {
            timer.listener = null;
        }
    }

    public boolean isRunning(String tag) {
        Timer timer = timers.get(tag);
        return timer != null && !timer.isFinished();
    }

    /**
     * Stops the countdown under tag and forgets it.
     */
    public void remove(String tag) {
        Timer timer = timers.remove(tag);
        if (timer != null) {
            timer.cancel();
        }
    }

    private class Timer extends MyCountDownTimer {
        private final String tag;
        private CodeListener listener;

        Timer(String tag, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.tag = tag;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (listener != null) {
                listener.onTick(millisUntilFinished);
            }
        }

        @Override
        public void onFinish() {
            if (timers.get(tag) == this) {
                timers.remove(tag);
            }
            if (listener != null) {
                listener.onFinish();
            }
        }
    }
}
