/*
 * Stand-in for the Huawei Wear Engine SDK: a failed Wear Engine call, with its error code (see
 * common.WearEngineErrorCode).
 */
package com.huawei.wearengine;

import com.huawei.wearengine.common.WearEngineErrorCode;

public class WearEngineException extends RuntimeException {
    private final int errorCode;

    public WearEngineException(int errorCode) {
        super(WearEngineErrorCode.getErrorMsgFromCode(errorCode));
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * The service reports a failure as an IllegalStateException whose message is the error code;
     * any other message counts as a failed call.
     */
    public static WearEngineException convertIllegalStateException(IllegalStateException e) {
        try {
            return new WearEngineException(Integer.parseInt(String.valueOf(e.getMessage()).trim()));
        } catch (NumberFormatException notACode) {
            return new WearEngineException(WearEngineErrorCode.ERROR_CODE_COMM_FAILED);
        }
    }
}
