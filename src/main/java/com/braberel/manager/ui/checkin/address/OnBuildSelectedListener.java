/*
 * Callback for a picked building, or for leaving the building page.
 */
package com.braberel.manager.ui.checkin.address;

import com.braberel.manager.model.bean.BuildingInfoBean;

public interface OnBuildSelectedListener {
    void onBuildSelected(BuildingInfoBean buildingInfoBean);
    void onBackFinish();
}
