/*
 * Holds the outcome of an OTA service call as a status, an error code and a message, built by the
 * two factories below and handed to caller callbacks. A success carries status 0, code 0 and the
 * text "Success"; a failure carries status 1 and takes its code, plus a message looked up from
 * that code, from a WearEngineException.
 */
package com.huawei.wearengine.ota;

import com.huawei.wearengine.WearEngineException;
import com.huawei.wearengine.common.WearEngineErrorCode;

import java.util.Objects;

public class CallResult
{
    public static final int RESULT_FAILED = 1;
    public static final int RESULT_SUCCESS = 0;
    private int errorCode;
    private String errorMsg;
    private int status;
    
    public CallResult(final int status, final int errorCode, final String errorMsg) {
        this.status = status;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
    
    public CallResult(final int status, final WearEngineException ex) {
        this(status, ex.getErrorCode(), WearEngineErrorCode.getErrorMsgFromCode(ex.getErrorCode()));
    }
    
    /**
     * Rejects a null exception up front with the message "null reference", since the delegating
     * constructor reads its error code; an exception with code 7 yields status 1 and code 7.
     */
    public static CallResult createFailedCall(final WearEngineException ex) {
        Objects.requireNonNull(ex, "null reference");
        return new CallResult(1, ex);
    }
    
    public static CallResult createSuccessCall() {
        return new CallResult(0, 0, "Success");
    }
    
    public int getErrorCode() {
        return this.errorCode;
    }
    
    public String getErrorMsg() {
        return this.errorMsg;
    }
    
    public int getStatus() {
        return this.status;
    }
    
    public void setErrorCode(final int errorCode) {
        this.errorCode = errorCode;
    }
    
    public void setErrorMsg(final String errorMsg) {
        this.errorMsg = errorMsg;
    }
    
    public void setStatus(final int status) {
        this.status = status;
    }
    
    @Override
    public String toString() {
        return "CallResult{mStatus=" + this.status + ", errorCode=" + this.errorCode + ", errorMsg=" + this.errorMsg + "}";
    }
}
