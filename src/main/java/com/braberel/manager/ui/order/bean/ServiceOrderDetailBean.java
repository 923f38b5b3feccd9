/*
 * Holds the detail of one service order as a Parcelable value object, so that a whole order can be
 * passed between Android components in a Parcel. Nearly every member is a plain getter or setter
 * over a private field. The fields are strings, string arrays, or lists of TagBean, GoodsBean and
 * CSOBean items. writeToParcel and the protected Parcel constructor form a matched pair: they must
 * write and read exactly the same fields, in exactly the same order and with the same Parcel
 * method kind. CREATOR is the entry point the platform uses to rebuild an instance from that
 * stream. The one getter that computes anything joins the countersign names into a single
 * comma-separated string.
 */
package com.braberel.manager.ui.order.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Every scalar field is a String, including money amounts, ratings, statuses and flags, so callers
 * must parse and compare those values themselves. Nothing here validates or defaults a value. An
 * instance made with the no-arg constructor holds only nulls until setters run.
 */
public class ServiceOrderDetailBean implements Parcelable {

    /** 服务评价(用户)*/
    private String appraiseContent;
    /** 服务质量 0，1，2，3，4，5 */
    private String appraiseQuality;
    /** 服务速度 0，1，2，3，4，5 */
    private String appraiseSpeed;
    /** 用户自动回复内容 */
    private String autoResponseContext;
    /** 是否回调处理过了1,是,0,否 */
    private String callBackFlag;
    /** 会签人类型 */
    private ArrayList<TagBean> countersignTypeList;

    /**
     * This array is not parsed here. It is parcelled with writeStringArray, so a null array is
     * read back as null rather than as an empty array.
     */
    private String[] countersignImages;
    /** 客户名称 */
    private String customName;
    /** 受理人名称 */
    private String dealUsername;
    /** 受理人电话 */
    private String dealPhone;
    /** 受理时间 */
    private String dealTime;
    /** 受理人ID */
    private String dealUser;
    /** 优惠折扣 */
    private String discountNum;
    /** 已赠送的用户 */
    private String givingStatus;
    /** 订单ID */
    private String id;
    /** 接单人 */
    private String inceptUsername;
    /** 接单人电话 */
    private String inceptPhone;
    /** 接单时间 */
    private String inceptTime;
    /** 接单人ID */
    private String inceptUser;

    /** 是否分配 */
    private String isSignType;
    /** 商品列表 */
    private List<GoodsBean> goodsList;

    /** 订单内容 */
    private String orderContent;
    /** 用户反馈 */
    private String orderFeedback;
    /** 订单应收 */
    private String orderMoney;
    /** 订单优惠 */
    private String orderMoneyDiscount;
    /** 订单材料 */
    private String orderMoneyExpenses;
    /** 订单服务费 */
    private String orderMoneyLabor;

    /** 订单实收 */
    private String orderMoneyReal;
    /** 订单总金额（材料总金额+实收） */
    private String orderMoneyTotal;
    /** 工单号 */
    private String orderNumber;
    /** 订单备注 */
    private String orderRemark;
    /** 订单状态 */
    private String orderStatus;
    /** 是否已支付 */
    private String payStatus;

    /** 关联时间*/
    private String referTime;
    /** 订单备注 */
    private String remark;
    /** 流水号 */
    private String serialNumber;

    /** 受理单位地址（用户） */
    private String userAddress;
    /** 受理单位名称（用户） */
    private String userName;
    /** 受理单位电话（用户） */
    private String userPhone;

    /** 经办方*/
    private String inuser;
    /** 经办方名称*/
    private String inuserName;
    /** 经办方电话*/
    private String inuserPhone;
    /** 层物图片*/
    private String[] orderDisposeImages;
    /** 问题描述*/
    private String[] serviceImages;
    /**
     * The fields from subCode through timeQuantum pass straight through their getters and setters.
     * In the parcel they are written as one consecutive block, between serialNumber and
     * userAddress.
     */
    private String subCode;
    private String subCommunityId;
    private String subImg;
    private String subjectId;
    private String taskStatus;
    private String timeQuantum;

    /***
     * 优惠费用
     */
    private String spdbDiscountMoney;

    /***
     * 订单类型
     */
    private String orderType;

    /** 是否有定性 0:没有 1:有 */
    private String isQalitative;
    /** 定性名字 */
    private String qualitativeSubName;
    /** 定性描述 */
    private String qualitativeDescription;
    /** 定性凭证 */
    private String[] qualitativeImages;
    /** 是否已经被解除会签模式 1:是 ,0否 */
    private String isExistEmergencyReport;

    /**
     * Declared here, but in the parcel isJTReport sits between isExistEmergencyReport and
     * isSignType. The parcel order, not the declaration order, is what must stay in step.
     */
    private String isJTReport;

    /***
     * 处理过程
     */
    private List<CSOBean> csoList;

    /**
     * In the parcel, moneyType is written directly after goodsList, far from where it is declared
     * here.
     */
    private String moneyType;

    /**
     * In the parcel, isCustomerService is the third-last value, written right after csoList.
     */
    private String isCustomerService;
    /**  工单来源 */
    private String sourceType;
    /** 是否需要给业主反馈结果1：是反馈，2：不反馈 */
    private String needFeedback2Owner;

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

    public String getAutoResponseContext() {
        return autoResponseContext;
    }

    public void setAutoResponseContext(String autoResponseContext) {
        this.autoResponseContext = autoResponseContext;
    }

    public String getCallBackFlag() {
        return callBackFlag;
    }

    public void setCallBackFlag(String callBackFlag) {
        this.callBackFlag = callBackFlag;
    }

    /**
     * Returns a display string built from the list, not the list itself. The list must already be
     * set, either by the setter or by the Parcel constructor, because it is iterated here without
     * a null check. An empty list yields an empty string.
     */
    public String getcountersignTypeList() {
        // The accumulator starts empty, and that emptiness is what decides whether a separator is
        // needed.
        String countersign = "";
        for (int i = 0; i < countersignTypeList.size(); i++) {
            // A comma goes in only once something has been accumulated. For example, names "A",
            // "B", "C" give "A", then "A,B", then "A,B,C". Names "", "B" give "" and then "B",
            // with no leading comma.
            if (TextUtils.isEmpty(countersign)) {
                countersign = countersign + countersignTypeList.get(i).getCountersignName();
            } else {
                countersign = countersign + "," + countersignTypeList.get(i).getCountersignName();
            }
        }
        return countersign;
    }

    /**
     * The setter takes the list object, while the getter exposes only the joined names. Outside
     * this class, the TagBean items travel only through writeToParcel.
     */
    public void setcountersignTypeList(ArrayList<TagBean> countersignTypeList) {
        this.countersignTypeList = countersignTypeList;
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

    public String getIsExistEmergencyReport() {
        return isExistEmergencyReport;
    }

    public void setIsExistEmergencyReport(String isExistEmergencyReport) {
        this.isExistEmergencyReport = isExistEmergencyReport;
    }

    public String getIsJTReport() {
        return isJTReport;
    }

    public void setIsJTReport(String isJTReport) {
        this.isJTReport = isJTReport;
    }

    public String getIsSignType() {
        return isSignType;
    }

    public void setIsSignType(String isSignType) {
        this.isSignType = isSignType;
    }

    /**
     * Returns the held list itself, not a copy, so any change a caller makes is seen by this bean
     * and by the next writeToParcel.
     */
    public List<GoodsBean> getGoodsList() {
        return goodsList;
    }

    /**
     * Keeps the caller's list as given. A null list is allowed and is parcelled as null.
     */
    public void setGoodsList(List<GoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

    public String getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }

    public String getOrderContent() {
        return orderContent;
    }

    public void setOrderContent(String orderContent) {
        this.orderContent = orderContent;
    }

    public String getOrderFeedback() {
        return orderFeedback;
    }

    public void setOrderFeedback(String orderFeedback) {
        this.orderFeedback = orderFeedback;
    }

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

    /**
     * Backed by orderMoneyMaterial, which is declared further down after the accessors. Its place
     * in the class does not matter to Java, but its slot in writeToParcel does: it goes between
     * orderMoneyLabor and orderMoneyReal.
     */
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

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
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

    /**
     * Returns the stored array itself, so writes into its elements change this bean.
     */
    public String[] getCountersignImages() {
        return countersignImages;
    }

    public void setCountersignImages(String[] countersignImages) {
        this.countersignImages = countersignImages;
    }

    public String[] getOrderDisposeImages() {
        return orderDisposeImages;
    }

    public void setOrderDisposeImages(String[] orderDisposeImages) {
        this.orderDisposeImages = orderDisposeImages;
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

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getIsQalitative() {
        return isQalitative;
    }

    public void setIsQalitative(String isQalitative) {
        this.isQalitative = isQalitative;
    }

    public String getQualitativeSubName() {
        return qualitativeSubName;
    }

    public void setQualitativeSubName(String qualitativeSubName) {
        this.qualitativeSubName = qualitativeSubName;
    }

    public String getQualitativeDescription() {
        return qualitativeDescription;
    }

    public void setQualitativeDescription(String qualitativeDescription) {
        this.qualitativeDescription = qualitativeDescription;
    }

    public String[] getQualitativeImages() {
        return qualitativeImages;
    }

    public void setQualitativeImages(String[] qualitativeImages) {
        this.qualitativeImages = qualitativeImages;
    }

    /**
     * Returns the stored list of CSOBean items as set or as read from the parcel, without copying
     * it.
     */
    public List<CSOBean> getCsoList() {
        return csoList;
    }

    public void setCsoList(List<CSOBean> csoList) {
        this.csoList = csoList;
    }

    public String getIsCustomerService() {
        return isCustomerService;
    }

    public void setIsCustomerService(String isCustomerService) {
        this.isCustomerService = isCustomerService;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getNeedFeedback2Owner() {
        return needFeedback2Owner;
    }

    public void setNeedFeedback2Owner(String needFeedback2Owner) {
        this.needFeedback2Owner = needFeedback2Owner;
    }

    /** 材料 */
    private String orderMoneyMaterial;

    /**
     * Leaves every field null; the Parcel constructor below is the other way an instance is built
     * in this class.
     */
    public ServiceOrderDetailBean() {
    }

    @Override
    public int describeContents() {
        // Zero tells the platform the flattened form carries no file descriptors. Only strings,
        // string arrays and nested Parcelables are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appraiseContent);
        dest.writeString(this.appraiseQuality);
        dest.writeString(this.appraiseSpeed);
        dest.writeString(this.autoResponseContext);
        dest.writeString(this.callBackFlag);
        // writeTypedList writes the element count and then each TagBean through its own
        // writeToParcel. For example, three tags write 3 followed by three entries. A null list is
        // written as the marker -1, which the reader turns back into null.
        dest.writeTypedList(this.countersignTypeList);
        dest.writeString(this.customName);
        dest.writeString(this.dealUsername);
        dest.writeString(this.dealPhone);
        dest.writeString(this.dealTime);
        dest.writeString(this.dealUser);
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
        dest.writeString(this.isExistEmergencyReport);
        dest.writeString(this.isJTReport);
        dest.writeString(this.isSignType);
        // goodsList is flattened the same way, so every GoodsBean must itself be Parcelable with a
        // matching CREATOR.
        dest.writeTypedList(this.goodsList);
        dest.writeString(this.moneyType);
        dest.writeString(this.orderContent);
        dest.writeString(this.orderFeedback);
        dest.writeString(this.orderMoney);
        dest.writeString(this.orderMoneyDiscount);
        dest.writeString(this.orderMoneyExpenses);
        dest.writeString(this.orderMoneyLabor);
        // orderMoneyMaterial is written between labor and real amounts, matching the read order
        // below, not the field's declaration position.
        dest.writeString(this.orderMoneyMaterial);
        dest.writeString(this.orderMoneyReal);
        dest.writeString(this.orderMoneyTotal);
        dest.writeString(this.orderNumber);
        dest.writeString(this.orderRemark);
        dest.writeString(this.orderStatus);
        dest.writeString(this.payStatus);
        dest.writeString(this.referTime);
        dest.writeString(this.remark);
        dest.writeString(this.serialNumber);
        dest.writeString(this.subCode);
        dest.writeString(this.subCommunityId);
        dest.writeString(this.subImg);
        dest.writeString(this.subjectId);
        dest.writeString(this.taskStatus);
        dest.writeString(this.timeQuantum);
        dest.writeString(this.userAddress);
        dest.writeString(this.userName);
        dest.writeString(this.userPhone);
        // Each array is written as a length followed by its strings. A null array is written as -1
        // and comes back as null.
        dest.writeStringArray(this.countersignImages);
        dest.writeStringArray(this.orderDisposeImages);
        dest.writeStringArray(this.serviceImages);
        dest.writeString(this.spdbDiscountMoney);
        dest.writeString(this.orderType);
        dest.writeString(this.isQalitative);
        dest.writeString(this.qualitativeSubName);
        dest.writeString(this.qualitativeDescription);
        dest.writeStringArray(this.qualitativeImages);
        // The typed list goes in among plain strings, so its position must match the
        // createTypedArrayList call exactly.
        dest.writeTypedList(this.csoList);
        dest.writeString(this.isCustomerService);
        dest.writeString(this.sourceType);
        dest.writeString(this.needFeedback2Owner);
    }

    /**
     * Rebuilds the bean by consuming the parcel in the same order writeToParcel produced it. Each
     * read advances the parcel's position, so the statement order here is the format itself. The
     * constructor is protected, and within this class only CREATOR calls it.
     */
    protected ServiceOrderDetailBean(Parcel in) {
        this.appraiseContent = in.readString();
        this.appraiseQuality = in.readString();
        this.appraiseSpeed = in.readString();
        this.autoResponseContext = in.readString();
        this.callBackFlag = in.readString();
        // Reads the count written by writeTypedList and calls TagBean.CREATOR that many times.
        // With a count of 3, it builds an ArrayList of three TagBeans. With -1, the field becomes
        // null, and getcountersignTypeList would then fail on it.
        this.countersignTypeList = in.createTypedArrayList(TagBean.CREATOR);
        this.customName = in.readString();
        this.dealUsername = in.readString();
        this.dealPhone = in.readString();
        this.dealTime = in.readString();
        this.dealUser = in.readString();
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
        this.isExistEmergencyReport = in.readString();
        this.isJTReport = in.readString();
        this.isSignType = in.readString();
        // The returned ArrayList is stored through the List-typed field. GoodsBean.CREATOR must
        // accept exactly what GoodsBean writes.
        this.goodsList = in.createTypedArrayList(GoodsBean.CREATOR);
        this.moneyType = in.readString();
        this.orderContent = in.readString();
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
        this.payStatus = in.readString();
        this.referTime = in.readString();
        this.remark = in.readString();
        this.serialNumber = in.readString();
        this.subCode = in.readString();
        this.subCommunityId = in.readString();
        this.subImg = in.readString();
        this.subjectId = in.readString();
        this.taskStatus = in.readString();
        this.timeQuantum = in.readString();
        this.userAddress = in.readString();
        this.userName = in.readString();
        this.userPhone = in.readString();
        // createStringArray is the reading counterpart of writeStringArray: it returns a new array
        // of the written length, or null when -1 was written.
        this.countersignImages = in.createStringArray();
        this.orderDisposeImages = in.createStringArray();
        this.serviceImages = in.createStringArray();
        this.spdbDiscountMoney = in.readString();
        this.orderType = in.readString();
        this.isQalitative = in.readString();
        this.qualitativeSubName = in.readString();
        this.qualitativeDescription = in.readString();
        this.qualitativeImages = in.createStringArray();
        // Rebuilds csoList through CSOBean.CREATOR. The three values read after it are read last
        // because they were written last.
        this.csoList = in.createTypedArrayList(CSOBean.CREATOR);
        this.isCustomerService = in.readString();
        this.sourceType = in.readString();
        this.needFeedback2Owner = in.readString();
    }

    /**
     * Android unmarshals a Parcelable through a public static field that must be named CREATOR.
     * Renaming or removing it makes reading this type from a Parcel fail at run time.
     */
    public static final Creator<ServiceOrderDetailBean> CREATOR = new Creator<ServiceOrderDetailBean>() {
        @Override
        public ServiceOrderDetailBean createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, so all format knowledge stays in that
            // constructor and in writeToParcel.
            return new ServiceOrderDetailBean(source);
        }

        @Override
        public ServiceOrderDetailBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null; the platform fills it
            // when reading arrays of this type.
            return new ServiceOrderDetailBean[size];
        }
    };
}
