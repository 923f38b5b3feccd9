/*
 * Holds one fee order as returned by getOrderDetail in LivingPaymentService: who paid and for
 * which room, the amounts, status codes, payment methods and the itemised charges. The field notes
 * below list the server's codes. Values documented as numbers, such as orderMoney and
 * orderMoneyReal, are held here as strings, and the status codes are strings too, so they are
 * compared as text. The details list reuses LivingPaymentSecBillSelectBean, the same item type
 * that getDetailPayment returns, so the charge rows of an order and those of a bill selection
 * share one model.
 */
package com.braberel.manager.ui.livingpayment.bean;

import java.util.List;

public class LivingPaymentOrderDetailBean {


    /**
     * id (string, optional): id ,
     * serialNumber (string, optional): 业务流水号 ,
     * moneyType (string, optional): 费用类型，字典code（见请求参数moneyType） ,
     * payUserName (string): 缴费用户 ,
     * payUserId (string): 业务身份id ,
     * payUserAddress (string): 房间地址 ,
     * payUserPhone (string): 用户电话 ,
     * orderMoney (number, optional): 费用,
     * referTime (string, optional): 生成时间 ,
     * invoiceTitle (string, optional): 发票抬头 ,
     * inuser (string, optional): 业务操作人id ,
     * qrCode (string, optional): 收款码
     * isPayment (string, optional): 页面展示的状态（1：未上传缴费凭证，2：待审核，3：审核未通过，4：审核通过，5：已关闭，6：已超时） ,
     * orderStatus (string, optional): 缴费状态（1：缴费成功，2：待缴费,0：已关闭） ,
     * inuserName (string, optional): 操作人 ,
     * inuserType (integer, optional): 用户类型，字典code（见请求参数inuserType） ,
     * mobileNum (string, optional): 用户手机号 ,
     * orderMoneyReal (number, optional): 实际缴费金额 ,
     * payType (Array[integer], optional): 支付方式，字典code集合（见请求参数payType） ,
     * businessLabel (string, optional): 职业标签 ,
     * houseAddress (string): 房间地址
     * details (Array, optional): 收费明细
     */

    private String userType;
    private String businessLabel;
    private String houseAddress;

    private String inuser;
    private String inuserName;
    /**
     * This is a primitive int, so an absent value reads as 0 and cannot be told apart from a code
     * of 0.
     */
    private int inuserType;
    private String mobileNum;
    private String id;
    private String serialNumber;
    private String moneyType;
    private String payUserName;
    private String payUserId;
    private String payUserAddress;
    private String payUserPhone;
    /**
     * The amount is documented as a number but held as a string, so its formatting, such as the
     * number of decimal places, is whatever the server sent.
     */
    private String orderMoney;
    private String referTime;
    private String invoiceTitle;
    private String qrCode;
    /**
     * The page status is a string code, so compare it with text such as "2", not with the int 2.
     */
    private String isPayment;
    private String orderStatus;
    private String orderMoneyReal;
    /**
     * Payment methods are held as a list of integer dictionary codes and stay null until set.
     */
    private List<Integer> payType;
    /**
     * The details list stays null until set, so callers check it for null as well as for empty
     * before listing charges.
     */
    private List<LivingPaymentSecBillSelectBean> details;

    public String getInuser() {
        return inuser;
    }

    public void setInuser(String inuser) {
        this.inuser = inuser;
    }

    public String getInuserName() {
        return inuserName;
    }

    public void setInuserName(String inuserName) {
        this.inuserName = inuserName;
    }

    public int getInuserType() {
        return inuserType;
    }

    public void setInuserType(int inuserType) {
        this.inuserType = inuserType;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public List<LivingPaymentSecBillSelectBean> getDetails() {
        return details;
    }

    public void setDetails(List<LivingPaymentSecBillSelectBean> details) {
        this.details = details;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getOrderMoneyReal() {
        return orderMoneyReal;
    }

    public void setOrderMoneyReal(String orderMoneyReal) {
        this.orderMoneyReal = orderMoneyReal;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * This returns the stored list itself, so changes made through it alter this bean.
     */
    public List<Integer> getPayType() {
        return payType;
    }

    public void setPayType(List<Integer> payType) {
        this.payType = payType;
    }

    public String getPayUserAddress() {
        return payUserAddress;
    }

    public void setPayUserAddress(String payUserAddress) {
        this.payUserAddress = payUserAddress;
    }

    public String getPayUserId() {
        return payUserId;
    }

    public void setPayUserId(String payUserId) {
        this.payUserId = payUserId;
    }

    public String getPayUserName() {
        return payUserName;
    }

    public void setPayUserName(String payUserName) {
        this.payUserName = payUserName;
    }

    public String getPayUserPhone() {
        return payUserPhone;
    }

    public void setPayUserPhone(String payUserPhone) {
        this.payUserPhone = payUserPhone;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getReferTime() {
        return referTime;
    }

    public void setReferTime(String referTime) {
        this.referTime = referTime;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }


    /**
     * Read this together with orderStatus: isPayment gives the page status and orderStatus gives
     * the payment state.
     */
    public String getIsPayment() {
        return isPayment;
    }

    public void setIsPayment(String isPayment) {
        this.isPayment = isPayment;
    }

    /**
     * userType has no entry in the field notes above, and it is a string, unlike the int
     * inuserType.
     */
    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getBusinessLabel() {
        return businessLabel;
    }

    public void setBusinessLabel(String businessLabel) {
        this.businessLabel = businessLabel;
    }

    /**
     * houseAddress and payUserAddress are both documented as the room address, but they are
     * separate fields and may be filled independently.
     */
    public String getHouseAddress() {
        return houseAddress;
    }

    public void setHouseAddress(String houseAddress) {
        this.houseAddress = houseAddress;
    }
}
