package com.braberel.manager.ui.livingpayment.listener;

/**
 * desc: 选择列表属性  新增房屋
 */
public interface BuildingRoomSelectListener {

    /** 获取楼栋列表 */
    void onBuildingSelected(Object item);
}
