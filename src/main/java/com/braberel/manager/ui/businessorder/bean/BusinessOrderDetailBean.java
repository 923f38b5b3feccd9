/*
 * Holds one business order's detail as sent by the service, and lets it travel between Android
 * components as a Parcelable. Every value is a String or String array, including scores, amounts,
 * codes and timestamps, so parsing is left to callers. The goods are a list of
 * BusinessOrderGoodBean, parcelled through that class's own CREATOR. writeToParcel and the Parcel
 * constructor walk the fields in one fixed sequence. That sequence, not the declaration order in
 * the class, is what must stay identical on both sides.
 */
package com.braberel.manager.ui.businessorder.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BusinessOrderDetailBean implements Parcelable {
    /**
     * Like every field here, the appraisal values are plain strings. The bean enforces no range or
     * format on them.
     */
    private String appraiseContent;//评论
    private String appraiseQuality;//评分
    private String appraiseSpeed;//评分
    private String callBackFlag;//回访标识
    private String[] countersignImages;//会签图片
    private String countersignType;//会签类型 1：纸质 2：电子
    private String customName;//客户名称
    private String dealUsername;//处理人姓名
    private String dealPhone;//处理人电话
    private String dealTime;//处理时间(时间戳 ms)
    private String dealUser;//处理人
    private String deliveryType;//配送方式
    private String discountNum;//优惠券码
    private String givingStatus;//赠送状态 1：已赠送 2：未赠送
    private String id;//业主报案主键Id
    private String inceptUsername;//接单人姓名
    private String inceptPhone;//接单人电话
    private String inceptTime;//接单时间(时间戳 ms)
    private String inceptUser;//接单人
    private String inuser;//派单人
    private String inuserName;//派单人姓名
    private String inuserPhone;//派单人电话
    private String isSignType;//是否是会签类型单子 ：1 否 2是
    /**
     * May be null. It is parcelled with writeTypedList, so a null list reads back as null.
     */
    private List<BusinessOrderGoodBean> goodsList;
    /**
     * Declared after goodsList and also written right after it, matching its place in the parcel
     * sequence.
     */
    private String moneyType; //工单费用类型：1商品费用  2 工单费用

    public String getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }

    public String getAppraiseContent() {
        return appraiseContent;
    }

    public void setAppraiseContent(String appraiseContent) {
        this.appraiseContent = appraiseContent;
    }

    public String getAppraiseQuality() {
        return appraiseQuality;
    }

    public void setAppraiseQuality(String appraiseQuality) {
        this.appraiseQuality = appraiseQuality;
    }

    public String getAppraiseSpeed() {
        return appraiseSpeed;
    }

    public void setAppraiseSpeed(String appraiseSpeed) {
        this.appraiseSpeed = appraiseSpeed;
    }

    public String getCallBackFlag() {
        return callBackFlag;
    }

    public void setCallBackFlag(String callBackFlag) {
        this.callBackFlag = callBackFlag;
    }

    /**
     * Returns the stored array itself, not a copy. Changes the caller makes show up in this bean
     * and in any later parcel.
     */
    public String[] getCountersignImages() {
        return countersignImages;
    }

    /**
     * Keeps the caller's array reference as is. Null is allowed and is parcelled as null.
     */
    public void setCountersignImages(String[] countersignImages) {
        this.countersignImages = countersignImages;
    }

    public String getCountersignType() {
        return countersignType;
    }

    public void setCountersignType(String countersignType) {
        this.countersignType = countersignType;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public String getDealUsername() {
        return dealUsername;
    }

    public void setDealUsername(String dealUsername) {
        this.dealUsername = dealUsername;
    }

    public String getDealPhone() {
        return dealPhone;
    }

    public void setDealPhone(String dealPhone) {
        this.dealPhone = dealPhone;
    }

    public String getDealTime() {
        return dealTime;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    public String getDealUser() {
        return dealUser;
    }

    public void setDealUser(String dealUser) {
        this.dealUser = dealUser;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getDiscountNum() {
        return discountNum;
    }

    public void setDiscountNum(String discountNum) {
        this.discountNum = discountNum;
    }

    public String getGivingStatus() {
        return givingStatus;
    }

    public void setGivingStatus(String givingStatus) {
        this.givingStatus = givingStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInceptUsername() {
        return inceptUsername;
    }

    public void setInceptUsername(String inceptUsername) {
        this.inceptUsername = inceptUsername;
    }

    public String getInceptPhone() {
        return inceptPhone;
    }

    public void setInceptPhone(String inceptPhone) {
        this.inceptPhone = inceptPhone;
    }

    public String getInceptTime() {
        return inceptTime;
    }

    public void setInceptTime(String inceptTime) {
        this.inceptTime = inceptTime;
    }

    public String getInceptUser() {
        return inceptUser;
    }

    public void setInceptUser(String inceptUser) {
        this.inceptUser = inceptUser;
    }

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

    public String getInuserPhone() {
        return inuserPhone;
    }

    public void setInuserPhone(String inuserPhone) {
        this.inuserPhone = inuserPhone;
    }

    public String getIsSignType() {
        return isSignType;
    }

    public void setIsSignType(String isSignType) {
        this.isSignType = isSignType;
    }

    /**
     * Returns the live list, so adding or removing goods through it changes what writeToParcel
     * sends.
     */
    public List<BusinessOrderGoodBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<BusinessOrderGoodBean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Accessors from here on read fields declared lower in the class; Java allows this regardless
     * of position.
     */
    public String getOrderContent() {
        return orderContent;
    }

    public void setOrderContent(String orderContent) {
        this.orderContent = orderContent;
    }

    public String[] getOrderDisposeImages() {
        return orderDisposeImages;
    }

    public void setOrderDisposeImages(String[] orderDisposeImages) {
        this.orderDisposeImages = orderDisposeImages;
    }

    public String getOrderFeedback() {
        return orderFeedback;
    }

    public void setOrderFeedback(String orderFeedback) {
        this.orderFeedback = orderFeedback;
    }

    /**
     * Amounts are kept as the text received. Nothing here checks that they are numbers, so callers
     * must handle null or non-numeric values when parsing.
     */
    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getOrderMoneyDiscount() {
        return orderMoneyDiscount;
    }

    public void setOrderMoneyDiscount(String orderMoneyDiscount) {
        this.orderMoneyDiscount = orderMoneyDiscount;
    }

    public String getOrderMoneyExpenses() {
        return orderMoneyExpenses;
    }

    public void setOrderMoneyExpenses(String orderMoneyExpenses) {
        this.orderMoneyExpenses = orderMoneyExpenses;
    }

    public String getOrderMoneyLabor() {
        return orderMoneyLabor;
    }

    public void setOrderMoneyLabor(String orderMoneyLabor) {
        this.orderMoneyLabor = orderMoneyLabor;
    }

    public String getOrderMoneyMaterial() {
        return orderMoneyMaterial;
    }

    public void setOrderMoneyMaterial(String orderMoneyMaterial) {
        this.orderMoneyMaterial = orderMoneyMaterial;
    }

    public String getOrderMoneyReal() {
        return orderMoneyReal;
    }

    public void setOrderMoneyReal(String orderMoneyReal) {
        this.orderMoneyReal = orderMoneyReal;
    }

    public String getOrderMoneyTotal() {
        return orderMoneyTotal;
    }

    public void setOrderMoneyTotal(String orderMoneyTotal) {
        this.orderMoneyTotal = orderMoneyTotal;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    /**
     * Status codes stay strings, so comparisons need string equality against the codes listed in
     * the field's comment.
     */
    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getReferTime() {
        return referTime;
    }

    public void setReferTime(String referTime) {
        this.referTime = referTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String[] getServiceImages() {
        return serviceImages;
    }

    public void setServiceImages(String[] serviceImages) {
        this.serviceImages = serviceImages;
    }

    public String getSpdbDiscountMoney() {
        return spdbDiscountMoney;
    }

    public void setSpdbDiscountMoney(String spdbDiscountMoney) {
        this.spdbDiscountMoney = spdbDiscountMoney;
    }

    public String getSubCode() {
        return subCode;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    public String getSubCommunityId() {
        return subCommunityId;
    }

    public void setSubCommunityId(String subCommunityId) {
        this.subCommunityId = subCommunityId;
    }

    public String getSubImg() {
        return subImg;
    }

    public void setSubImg(String subImg) {
        this.subImg = subImg;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getTimeQuantum() {
        return timeQuantum;
    }

    public void setTimeQuantum(String timeQuantum) {
        this.timeQuantum = timeQuantum;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * Last accessor pair. orderType is also the last value parcelled.
     */
    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * The fields below have no effect on parcelling by their position; only the explicit sequence
     * in writeToParcel and the constructor counts.
     */
    private String orderContent;//工单内容
    private String[] orderDisposeImages;//工单处理图片
    private String orderFeedback;//工单反馈
    private String orderMoney;//工单金额
    private String orderMoneyDiscount;//金额折扣率
    private String orderMoneyExpenses;//其他费用
    private String orderMoneyLabor;//人工费
    private String orderMoneyMaterial;//材料费
    private String orderMoneyReal;//实际金额
    private String orderMoneyTotal;//金额总金额
    private String orderNumber;//工单编号
    private String orderRemark;//工单备注
    private String orderStatus;//工单状态 11：已派单 12：处理中 13：已完成（派维接维）
    private String orderTime;  //末笔工单报修时间
    private String payStatus;//支付状态 0：未执行支付 1：已支付 2：支付失败
    private String referTime;  //开单时间
    private String remark;//备注
    private String serialNumber;//业主报案流水号
    private String[] serviceImages;//服务图片：只有返修工单才会有
    private String spdbDiscountMoney;//浦发银行优惠金额
    private String subCode;//智能终端标注编码
    private String subCommunityId;//小区Id
    private String subImg;//智能工单号
    private String subjectId;//报案主体：subject_id=4 报修
    private String taskStatus;//任务状态状态类型 1：正常处理 2：挂起 3：超时 7总：工单结束
    private String timeQuantum;//工单报修时间段
    private String userAddress;//用户地址
    private String userName;//用户姓名
    private String userPhone;//用户电话
    private String storeId;//商家唯一标识
    private String orderType;//工单主要类型1:保洁、2:维修、3:保洁继续单 ，4:维修继续单(原订单已挂起)

    /**
     * Leaves every field null until setters fill it. The Parcel constructor below is the other way
     * to build one.
     */
    public BusinessOrderDetailBean() {

    }


    /**
     * Parcel stores no names, only values in sequence. The constructor below must therefore read
     * the same types in the same order. Inserting a field on one side only shifts every later
     * value.
     */
    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(this.appraiseContent);
        dest.writeString(this.appraiseQuality);
        dest.writeString(this.appraiseSpeed);
        dest.writeString(this.callBackFlag);
        // writeStringArray records a null array as length -1, which createStringArray turns back
        // into null.
        dest.writeStringArray(this.countersignImages);
        dest.writeString(this.countersignType);
        dest.writeString(this.customName);
        dest.writeString(this.dealUsername);
        dest.writeString(this.dealPhone);
        dest.writeString(this.dealTime);
        dest.writeString(this.dealUser);
        dest.writeString(this.deliveryType);
        dest.writeString(this.discountNum);
        dest.writeString(this.givingStatus);
        dest.writeString(this.id);
        dest.writeString(this.inceptUsername);
        dest.writeString(this.inceptPhone);
        dest.writeString(this.inceptTime);
        dest.writeString(this.inceptUser);
        dest.writeString(this.inuser);
        dest.writeString(this.inuserName);
        dest.writeString(this.inuserPhone);
        dest.writeString(this.isSignType);
        // Each good writes itself through its own writeToParcel. A null list is written as -1 and
        // comes back as null.
        dest.writeTypedList(this.goodsList);
        dest.writeString(this.moneyType);
        // From here the lower block of fields is written in the order it is declared.
        dest.writeString(this.orderContent);
        dest.writeStringArray(this.orderDisposeImages);
        dest.writeString(this.orderFeedback);
        dest.writeString(this.orderMoney);
        dest.writeString(this.orderMoneyDiscount);
        dest.writeString(this.orderMoneyExpenses);
        dest.writeString(this.orderMoneyLabor);
        dest.writeString(this.orderMoneyMaterial);
        dest.writeString(this.orderMoneyReal);
        dest.writeString(this.orderMoneyTotal);
        dest.writeString(this.orderNumber);
        dest.writeString(this.orderRemark);
        dest.writeString(this.orderStatus);
        dest.writeString(this.orderTime);
        dest.writeString(this.payStatus);
        dest.writeString(this.referTime);
        dest.writeString(this.remark);
        dest.writeString(this.serialNumber);
        // Third and last string array. Its position must line up with the third createStringArray
        // call in the constructor.
        dest.writeStringArray(this.serviceImages);
        dest.writeString(this.spdbDiscountMoney);
        dest.writeString(this.subCode);
        dest.writeString(this.subCommunityId);
        dest.writeString(this.subImg);
        dest.writeString(this.subjectId);
        dest.writeString(this.taskStatus);
        dest.writeString(this.timeQuantum);
        dest.writeString(this.userAddress);
        dest.writeString(this.userName);
        dest.writeString(this.userPhone);
        dest.writeString(this.storeId);
        // orderType closes the sequence. A new field has to be appended at the same point on both
        // sides.
        dest.writeString(this.orderType);
    }

    /**
     * Reads values back in exactly the write order. CREATOR reaches it through createFromParcel.
     */
    protected BusinessOrderDetailBean(Parcel in) {
        this.appraiseContent = in.readString();
        this.appraiseQuality = in.readString();
        this.appraiseSpeed = in.readString();
        this.callBackFlag = in.readString();
        // createStringArray sits at the same position as writeStringArray on the write side. A
        // plain readString here would misread the length and every value after it.
        this.countersignImages = in.createStringArray();
        this.countersignType = in.readString();
        this.customName = in.readString();
        this.dealUsername = in.readString();
        this.dealPhone = in.readString();
        this.dealTime = in.readString();
        this.dealUser = in.readString();
        this.deliveryType = in.readString();
        this.discountNum = in.readString();
        this.givingStatus = in.readString();
        this.id = in.readString();
        this.inceptUsername = in.readString();
        this.inceptPhone = in.readString();
        this.inceptTime = in.readString();
        this.inceptUser = in.readString();
        this.inuser = in.readString();
        this.inuserName = in.readString();
        this.inuserPhone = in.readString();
        this.isSignType = in.readString();
        // Relies on BusinessOrderGoodBean.CREATOR reading back exactly what that class writes. A
        // mismatch there would also misalign every field read after this one.
        this.goodsList = in.createTypedArrayList(BusinessOrderGoodBean.CREATOR);
        this.moneyType = in.readString();
        this.orderContent = in.readString();
        this.orderDisposeImages = in.createStringArray();
        this.orderFeedback = in.readString();
        this.orderMoney = in.readString();
        this.orderMoneyDiscount = in.readString();
        this.orderMoneyExpenses = in.readString();
        this.orderMoneyLabor = in.readString();
        this.orderMoneyMaterial = in.readString();
        this.orderMoneyReal = in.readString();
        this.orderMoneyTotal = in.readString();
        this.orderNumber = in.readString();
        this.orderRemark = in.readString();
        this.orderStatus = in.readString();
        this.orderTime = in.readString();
        this.payStatus = in.readString();
        this.referTime = in.readString();
        this.remark = in.readString();
        this.serialNumber = in.readString();
        this.serviceImages = in.createStringArray();
        this.spdbDiscountMoney = in.readString();
        this.subCode = in.readString();
        this.subCommunityId = in.readString();
        this.subImg = in.readString();
        this.subjectId = in.readString();
        this.taskStatus = in.readString();
        this.timeQuantum = in.readString();
        this.userAddress = in.readString();
        this.userName = in.readString();
        this.userPhone = in.readString();
        this.storeId = in.readString();
        // Must stay the final read, mirroring the final write of orderType.
        this.orderType = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparcelling.
     * createFromParcel simply delegates to the Parcel constructor.
     */
    public static final Creator<BusinessOrderDetailBean> CREATOR = new Creator<BusinessOrderDetailBean>() {
        @Override
        public BusinessOrderDetailBean createFromParcel(Parcel source) {
            return new BusinessOrderDetailBean(source);
        }

        @Override
        public BusinessOrderDetailBean[] newArray(int size) {
            // Returns an array of the given size with every slot null, used when a parcel holds an
            // array of these beans.
            return new BusinessOrderDetailBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 marks no special contents, such as file descriptors, among the written values.
        return 0;
    }
}
