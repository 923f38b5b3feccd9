// Stand-in for the rscja PDA device API (vendor jar, served by no registry here): the infrared port of
// the handheld. There is no such port here: open() succeeds, sent frames are kept, and receive() reports
// nothing unless a test has queued a reply with setReceiveData.
package com.rscja.deviceapi;

import com.rscja.deviceapi.exception.ConfigurationException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class Infrared {

    private static Infrared instance;

    private final LinkedBlockingQueue<byte[]> received = new LinkedBlockingQueue<>();
    private final List<byte[]> sent = new ArrayList<>();
    private boolean opened;
    private boolean ledOn;

    private Infrared() {
    }

    public static synchronized Infrared getInstance() throws ConfigurationException {
        if (instance == null) {
            instance = new Infrared();
        }
        return instance;
    }

    /** Opens the port at the given baud rate and parity mode. */
    public synchronized boolean open(int baudRate, int mode) {
        opened = true;
        return true;
    }

    public synchronized boolean close() {
        opened = false;
        received.clear();
        return true;
    }

    public synchronized boolean send(byte[] data) {
        if (!opened || data == null) {
            return false;
        }
        sent.add(data.clone());
        return true;
    }

    /** Waits briefly for a reply frame; null when none came. */
    public byte[] receive() {
        try {
            return received.poll(100, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }

    public synchronized boolean openLED() {
        ledOn = true;
        return true;
    }

    public synchronized boolean closeLED() {
        ledOn = false;
        return true;
    }

    /** For tests: queues a frame that the next receive() returns. */
    public void setReceiveData(byte[] data) {
        received.add(data.clone());
    }

    /** For tests: the frames sent since the port was opened. */
    public synchronized List<byte[]> getSentData() {
        return new ArrayList<>(sent);
    }
}
