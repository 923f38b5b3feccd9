/*
 * String codes for maintenance work types: NO_NEED is "0", BLUETOOTH "1" and QRCODE "2".
 */
package com.braberel.manager.ui.maintain.utils;

public final class MaintWorkType {
    /**不需要操作*/
    public static final String NO_NEED = "0";
    /**蓝牙*/
    public static final String BLUETOOTH = "1";
    /**扫码*/
    public static final String QRCODE = "2";
}
