/*
 * Callback that receives one scanned barcode as a string.
 */
package com.belvabex.iot.padscan;

/**
 * 平板扫码结果接口
 */

public interface IBarcodeResult {
    void getBarcode(String barcode);
}
