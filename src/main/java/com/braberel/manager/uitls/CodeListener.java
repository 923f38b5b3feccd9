package com.braberel.manager.uitls;

/**
 * Receives the ticks and the end of a countdown run by {@link CountDownManager}.
 */
public interface CodeListener {

    void onTick(long millisUntilFinished);

    void onFinish();
}
