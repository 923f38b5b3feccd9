package com.braberel.manager.ui.ble.bean;

/**
 * A door the staff member may open by Bluetooth (from UrlConstant.BLE_GET_DOOR_INFO, kept in
 * LMManagerSharePref as JSON): the door, its name, the Bluetooth address of its controller and the
 * key to open it with.
 */
public class BleDoorInfo {

    private String doorId;
    private String doorName;
    private String mac;
    private String doorKey;

    public String getDoorId() {
        return doorId;
    }

    public String getDoorName() {
        return doorName;
    }

    public String getMac() {
        return mac;
    }

    public String getDoorKey() {
        return doorKey;
    }
}
