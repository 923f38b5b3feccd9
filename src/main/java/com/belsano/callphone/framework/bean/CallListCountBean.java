/*
 * Data holder for a count reply: result code, count and message, plus the inherited status flag.
 * Both ints read 0 until set, so an unset count looks the same as a count of zero.
 */
package com.belsano.callphone.framework.bean;

public class CallListCountBean extends BaseBean {

    private int ResultCode;
    private int ResultCount;
    private String ResultMsg;

    public int getResultCode() {
        return ResultCode;
    }

    public int getResultCount() {
        return ResultCount;
    }

    public String getResultMsg() {
        return ResultMsg;
    }

    public void setResultCode(int ResultCode) {
        this.ResultCode = ResultCode;
    }

    public void setResultCount(int ResultCount) {
        this.ResultCount = ResultCount;
    }

    public void setResultMsg(String ResultMsg) {
        this.ResultMsg = ResultMsg;
    }
}
