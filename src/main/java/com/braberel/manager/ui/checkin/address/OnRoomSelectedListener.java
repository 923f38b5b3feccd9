/*
 * Callback for a picked room, or for backing out of the room page.
 */
package com.braberel.manager.ui.checkin.address;

import com.braberel.manager.model.bean.BuildingRoomBean;

public interface OnRoomSelectedListener {
    void onRoomSelected(BuildingRoomBean buildingRoomBean);
    void onRoomBackFinish();
}
