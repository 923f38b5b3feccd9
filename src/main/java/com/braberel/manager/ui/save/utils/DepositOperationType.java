package com.braberel.manager.ui.save.utils;

/**
 * description: 取件、扫码类型 1扫码 2人工
 */
public class DepositOperationType {

    /**
     * The codes are strings, so compare them with equals, not as ints.
     */
    public static final String QRCODE = "1";
    public static final String INQUIRY = "2";
}
