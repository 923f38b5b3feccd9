/*
 * Holds an integer patrol-type code and turns it into display strings: a type label, a title for
 * the number field and a status line. The static getTypeValue gives the same label from a bare
 * code, with no instance needed.
 */
package com.braberel.manager.ui.patrol.bean;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PatrolTypeEnum implements Serializable {

    public static final int BLE = 1;
    public static final int QRCODE = 2;
    public static final int NOBLE = 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface TYPE {
    }


    private int typeID;

    public int getTypeID() {
        return typeID;
    }

    public void setTypeID(int typeID) {
        this.typeID = typeID;
    }

    /**
     * 巡更方式：1.蓝牙，2.二维码，3，非蓝牙
     */
    public String getTypeValue() {
        // Any code other than BLE or QRCODE, including the default 0 of an unset typeID, falls
        // through to the last label.
        if (typeID == BLE) {
            return "蓝牙";
        } else if (typeID == QRCODE) {
            return "二维码";
        } else {
            return "非蓝牙";
        }
    }

    public String getTypeTitle() {
        // Only QRCODE gets the QR-code title. BLE, NOBLE and any other value share the Bluetooth
        // title, so typeID 3 shows the Bluetooth title together with the not-connected
        // description.
        if (typeID == QRCODE) {
            return "二维码编号：";
        } else {
            return "蓝牙编号：";
        }
    }

    public String getTypeDes() {
        if (typeID == BLE) {
            return "蓝牙已连接";
        } else if (typeID == QRCODE) {
            return "二维码已验证";
        } else {
            return "蓝牙未连接";
        }
    }

    public static String getTypeValue(int currentType) {
        if (currentType == BLE) {
            return "蓝牙";
        } else if (currentType == QRCODE) {
            return "二维码";
        } else {
            return "非蓝牙";
        }
    }
}
