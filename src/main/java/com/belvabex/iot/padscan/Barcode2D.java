package com.belvabex.iot.padscan;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 平板扫码: opens the handheld's 2D barcode engine and hands each scanned code to an IBarcodeResult
 * on the main thread.
 */
public class Barcode2D {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void open(Context context, final IBarcodeResult result) {
        com.rscja.deviceapi.Barcode2D engine = com.rscja.deviceapi.Barcode2D.getInstance();
        if (engine.open()) {
            engine.setScanCallback(barcode -> handler.post(() -> result.getBarcode(barcode)));
            engine.scan();
        }
    }

    public void stopScan(Context context) {
        com.rscja.deviceapi.Barcode2D.getInstance().stopScan();
    }

    public void close(Context context) {
        com.rscja.deviceapi.Barcode2D.getInstance().close();
    }
}
