package com.braberel.manager.ui.maintain.bean;

/**
 * How a maintenance was verified on site (maintType of a maintenance feedback): 1 beacon found,
 * 2 beacon not found but the user went on, 3 QR code matched.
 */
public class MaintTypeEnum {

    public static final int BLE = 1;
    public static final int NOBLE = 2;
    public static final int QRCODE = 3;

    /**
     * Any other code reads like NOBLE.
     */
    public static String getTypeValue(int maintType) {
        if (maintType == BLE) {
            return "蓝牙已连接";
        } else if (maintType == QRCODE) {
            return "二维码已验证";
        } else {
            return "蓝牙未连接";
        }
    }
}
