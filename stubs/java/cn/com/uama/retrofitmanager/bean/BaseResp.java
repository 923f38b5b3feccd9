// Replacement of the maker's retrofitmanager library, written from the app's callers:
// the common envelope of every backend response, {"status": "...", "msg": "...", "data": ...}.
// Status "100" is success (com.braberel.manager.uitls.NetManager.SUCCESS), "102" an expired token.
package cn.com.uama.retrofitmanager.bean;

import java.io.Serializable;

public class BaseResp implements Serializable {

    /** Status value of a successful response. */
    public static final String SUCCESS_STATUS = "100";

    private String status;
    private String msg;
    /** A finer code some endpoints send beside the status. */
    private String msgCode;
    /** Set by list endpoints whose answer the app keeps for offline use. */
    private String cacheTime;

    public BaseResp() {
    }

    public BaseResp(String status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsgCode() {
        return msgCode;
    }

    public String getCacheTime() {
        return cacheTime;
    }

    public boolean isSuccess() {
        return SUCCESS_STATUS.equals(status);
    }
}
