/*
 * Data holder for a SIP account reply: result code and message, account, password, server address
 * and port, plus the inherited status flag. Values pass through unchanged; nothing here validates
 * or masks them.
 */
package com.belsano.callphone.framework.bean;

public class VoipAccountBean extends BaseBean {

    private int ResultCode;
    private String ResultMsg;
    private String SipAccount;
    /**
     * Not transient, so Java serialization of the bean writes it along with the other fields.
     */
    private String SipPassword;
    private String SipServerIP;
    /**
     * Int port reads 0 until set; no range check is made here.
     */
    private int SipServerPort;

    public int getResultCode() {
        return ResultCode;
    }

    public String getResultMsg() {
        return ResultMsg;
    }

    public String getSipAccount() {
        return SipAccount;
    }

    public String getSipPassword() {
        return SipPassword;
    }

    public String getSipServerIP() {
        return SipServerIP;
    }

    public int getSipServerPort() {
        return SipServerPort;
    }

    public void setResultCode(int ResultCode) {
        this.ResultCode = ResultCode;
    }

    public void setResultMsg(String ResultMsg) {
        this.ResultMsg = ResultMsg;
    }

    public void setSipAccount(String SipAccount) {
        this.SipAccount = SipAccount;
    }

    public void setSipPassword(String SipPassword) {
        this.SipPassword = SipPassword;
    }

    public void setSipServerIP(String SipServerIP) {
        this.SipServerIP = SipServerIP;
    }

    public void setSipServerPort(int SipServerPort) {
        this.SipServerPort = SipServerPort;
    }
}
