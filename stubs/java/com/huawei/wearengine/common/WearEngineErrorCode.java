/*
 * Stand-in for the Huawei Wear Engine SDK: the error codes of Wear Engine calls and their messages.
 */
package com.huawei.wearengine.common;

public class WearEngineErrorCode {
    public static final int ERROR_CODE_SUCCESS = 0;
    public static final int ERROR_CODE_SERVICE_UNAVAILABLE = 2;
    public static final int ERROR_CODE_INVALID_ARGUMENT = 5;
    public static final int ERROR_CODE_SERVICE_DISCONNECTED = 6;
    public static final int ERROR_CODE_COMM_FAILED = 12;
    public static final int ERROR_CODE_NOT_SUPPORTED = 14;
    public static final int ERROR_CODE_DEVICE_NOT_CONNECTED = 16;

    private WearEngineErrorCode() {
    }

    public static String getErrorMsgFromCode(int errorCode) {
        switch (errorCode) {
            case ERROR_CODE_SUCCESS:
                return "Success";
            case ERROR_CODE_SERVICE_UNAVAILABLE:
                return "The Wear Engine service is not available";
            case ERROR_CODE_INVALID_ARGUMENT:
                return "Invalid argument";
            case ERROR_CODE_SERVICE_DISCONNECTED:
                return "The Wear Engine service is disconnected";
            case ERROR_CODE_COMM_FAILED:
                return "The call to the Wear Engine service failed";
            case ERROR_CODE_NOT_SUPPORTED:
                return "The health app does not support this function";
            case ERROR_CODE_DEVICE_NOT_CONNECTED:
                return "The device is not connected";
            default:
                return "Unknown error " + errorCode;
        }
    }
}
