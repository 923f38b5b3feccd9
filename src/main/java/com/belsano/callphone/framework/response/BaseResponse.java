/*
 * Serializable holder for a result code and message, filled through the two-argument constructor
 * or the setters; the no-argument constructor leaves the code 0 and the message null.
 */
package com.belsano.callphone.framework.response;

import java.io.Serializable;

public class BaseResponse implements Serializable {

    public BaseResponse() {
    }

    public BaseResponse(int resultCode, String resultMsg) {
        ResultCode = resultCode;
        ResultMsg = resultMsg;
    }

    private int ResultCode;
    private String ResultMsg;

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int resultCode) {
        ResultCode = resultCode;
    }

    public String getResultMsg() {
        return ResultMsg;
    }

    public void setResultMsg(String resultMsg) {
        ResultMsg = resultMsg;
    }

}
