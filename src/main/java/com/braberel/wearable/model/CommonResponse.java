package com.braberel.wearable.model;

/**
 * 通用响应模型 (report, complete): the repository treats status 100 with msg "ok" as success.
 */
public class CommonResponse {
    private String msg;
    private int status;
    private int msgCode;

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public int getMsgCode() {
        return msgCode;
    }
}
