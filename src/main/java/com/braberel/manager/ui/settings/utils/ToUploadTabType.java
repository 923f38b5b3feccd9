package com.braberel.manager.ui.settings.utils;

/**
 * The kinds of work saved offline and waiting for upload, one tab each in the upload list; the
 * tab shows getTabName().
 */
public enum ToUploadTabType {
    ILLEGAL_CAR_PARKING("违章停车"),
    REPORT_MANAGEMENT("报事管理"),
    DEVICE_PATROL("设备巡检"),
    DEVICE_GROUP_PATROL("设备房/组巡检"),
    METER_READING("仪表抄表"),
    DEVICE_MAINT("设备维保"),
    DEVICE_MAINT_GROUP("设备房/组维保"),
    ELEVATOR_MAINT("电梯维保"),
    EPATROL("电子巡更"),
    INSPECTION_MANAGEMENT("装修巡查"),
    TAKE_CHECK("品质核查");

    private final String tabName;

    ToUploadTabType(String tabName) {
        this.tabName = tabName;
    }

    public String getTabName() {
        return tabName;
    }
}
