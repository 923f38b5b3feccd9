/*
 * Relative paths of the BLE door-info and owner pass-log endpoints.
 */
package com.braberel.manager.ui.ble.api;

public interface UrlConstant {
    String BLE_GET_DOOR_INFO = "/butlerItelligentOpenDoor/getIntelligentDoorInfo";
    String BLE_ADD_LOG = "/butlerItelligentOpenDoor/addOwnerPassLogApp";
}
