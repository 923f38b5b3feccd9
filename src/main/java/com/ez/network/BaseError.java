/*
 * Numeric error codes: service errors are ERR_SERVICE_BASE plus the server code, and local
 * operation and network failures are in the 3000xx range.
 */
package com.ez.network;

public class BaseError {
    /**service error*/
    public final static int ERR_SERVICE_BASE = 200000;
    /**
     * Equals the code APIResponse builds for a server code of 10002.
     */
    public final static int ERR_SERVICE_ACCESSTOKEN_INVALID = 210002;
    public final static int ERR_SERVICE_RESPONSE_BAD = 200001;//服务器返回的错误数据格式错误
    
    public final static int ERR_OPERATION_ERROR = 300009;// 操作失败
    public final static int ERR_OPERATION_SSL_HAND_SHAKE_ERROR = 300010;
    public final static int ERR_OPERATION_UNKNOWN_HOST = 300011;
    public final static int ERR_OPERATION_NET_TIMEOUT = 300012;
}
