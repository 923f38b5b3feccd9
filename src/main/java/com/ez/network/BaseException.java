/*
 * Checked throwable carrying a BaseError code and an optional message text.
 */
package com.ez.network;

public class BaseException extends Throwable{
    private int errorCode;
    public String msg;

    public BaseException(int errorCode) {
        this.errorCode = errorCode;
    }
    public int getErrorCode(){
        return errorCode;
    }
}
