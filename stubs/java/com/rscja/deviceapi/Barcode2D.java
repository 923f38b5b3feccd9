// Stand-in for the rscja PDA device API (vendor jar, served by no registry here): the handheld's 2D barcode engine.
// There is no scan engine here; it reports a code to the registered listener only when deliver() is called (tests).
package com.rscja.deviceapi;

public class Barcode2D {

    public interface ScanCallback {
        void onScanComplete(String barcode);
    }

    private static Barcode2D instance;

    private boolean open;
    private boolean scanning;
    private ScanCallback callback;

    private Barcode2D() {
    }

    public static synchronized Barcode2D getInstance() {
        if (instance == null) {
            instance = new Barcode2D();
        }
        return instance;
    }

    public synchronized boolean open() {
        open = true;
        return true;
    }

    public synchronized void setScanCallback(ScanCallback callback) {
        this.callback = callback;
    }

    public synchronized void scan() {
        scanning = open;
    }

    public synchronized void stopScan() {
        scanning = false;
    }

    public synchronized void close() {
        open = false;
        scanning = false;
        callback = null;
    }

    public synchronized boolean isOpen() {
        return open;
    }

    /** Reports a code as the engine would after a scan; ignored while the engine is closed. */
    public void deliver(String barcode) {
        ScanCallback target;
        synchronized (this) {
            target = open ? callback : null;
        }
        if (target != null) {
            target.onScanComplete(barcode);
        }
    }
}
