/*
 * Contract for a handler that receives a scanned code together with extra scan data.
 */
package com.braberel.manager.ui.scan.utils;

public interface IScanResultHandler {

    void handle(String code, ScanExtraBean extraBean);
}
