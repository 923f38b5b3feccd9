package com.braberel.manager.uitls;

import android.text.TextUtils;

import com.braberel.manager.model.bean.TelUserBean;

/**
 * Small text helpers for addresses and house ids. A building without rooms stands for the house
 * itself, so its id serves as the house id when no room id is known.
 */
public class ContentUtils {

    /**
     * The house id of a chosen address: the room id, or the building id when there is no room.
     */
    public static String getHouseId(String buildingId, String roomId) {
        return TextUtils.isEmpty(roomId) ? getNewStr(buildingId) : roomId;
    }

    public static String getHouseId(TelUserBean.UserAddressBean address) {
        if (address == null) {
            return "";
        }
        String buildingId = address.getBuilding() == null ? null : address.getBuilding().getRoomId();
        String roomId = address.getHouse() == null ? null : address.getHouse().getRoomId();
        return getHouseId(buildingId, roomId);
    }

    /**
     * Joins the non-empty parts with "-", e.g. "A-3-2-101".
     */
    public static String getAdress(String blockName, String buildingNumber, String unitNumber, String room) {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{blockName, buildingNumber, unitNumber, room}) {
            if (!TextUtils.isEmpty(part)) {
                if (sb.length() > 0) {
                    sb.append("-");
                }
                sb.append(part);
            }
        }
        return sb.toString();
    }

    /**
     * The text, or "" for null.
     */
    public static String getNewStr(String str) {
        return str == null ? "" : str;
    }
}
