package com.braberel.manager.model.bean;

/**
 * Device status codes, as the device filter offers them: 0 停用, 1 正常, 2 已报废, 3 故障.
 */
public class DeviceStatusEnum {

    public static final int STOPPED = 0;
    public static final int NORMAL = 1;
    public static final int SCRAPPED = 2;
    public static final int FAULT = 3;

    /**
     * The name of a status code; unknown codes give "".
     */
    public static String getStatusValue(int status) {
        switch (status) {
            case STOPPED:
                return "停用";
            case NORMAL:
                return "正常";
            case SCRAPPED:
                return "已报废";
            case FAULT:
                return "故障";
            default:
                return "";
        }
    }
}
