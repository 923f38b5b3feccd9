// Stand-in for the rscja PDA device API (vendor jar, served by no registry here): the handheld's LED.
// There is no such LED here; the stand-in only keeps whether it was switched on.
package com.rscja.deviceapi;

public class LedLight {

    private static LedLight instance;

    private boolean on;

    private LedLight() {
    }

    public static synchronized LedLight getInstance() {
        if (instance == null) {
            instance = new LedLight();
        }
        return instance;
    }

    public synchronized void open() {
        on = true;
    }

    public synchronized void close() {
        on = false;
    }

    public synchronized boolean isOpen() {
        return on;
    }
}
