/*
 * Integer constants that tag which field a vehicle history search was made by; the private
 * constructor stops anyone from creating an instance.
 */
package com.braberel.manager.ui.query.utils;

/**
 * <p/>
 * <p/>
 * 车辆历史搜索记录
 */
public class VehicleQueryHistoryType {
    public static final int PLATE_OR_CARD_NO = 1;
    public static final int ROOM_ID = 2;
    public static final int OWNER_NAME = 3;


    private VehicleQueryHistoryType() {

    }
}
