/*
 * Data holder linking a phone number to a virtual number with an int code and the inherited status
 * flag. The code reads 0 until set, so an unset code cannot be told from 0.
 */
package com.belsano.callphone.framework.bean;

public class VirtualNumberBean extends BaseBean {

    private String PhoneNumber;
    private int Code;
    private String VirtualNumber;

    public int getCode() {
        return Code;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public String getVirtualNumber() {
        return VirtualNumber;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public void setPhoneNumber(String PhoneNumber) {
        this.PhoneNumber = PhoneNumber;
    }

    public void setVirtualNumber(String VirtualNumber) {
        this.VirtualNumber = VirtualNumber;
    }
}
