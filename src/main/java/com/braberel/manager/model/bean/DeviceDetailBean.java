/*
 * Holds the view model for a detail row that describes a device, a meter or a warning: an
 * identifier, up to three labelled text lines, a remark text and hint, and a module type code.
 * Static factories build it from a panel, a parameter bean, a device warning or a person warning,
 * and each keeps its source object in the matching field. For the panel, device-warning and
 * person-warning factories the module type shows which source field is set. The parameter
 * factories take their module type from the caller. isDeviceWarning checks that code for the
 * device-warning case.
 */
package com.braberel.manager.model.bean;

import android.text.TextUtils;

import com.braberel.manager.ui.devicewarning.bean.DeviceWarningDetail;
import com.braberel.manager.ui.devicewarning.bean.PersonWarningDetailBean;
import com.braberel.manager.ui.parameter.bean.ParameterBean;

import java.io.Serializable;

/**
 * 设备创建信息model
 */

public class DeviceDetailBean implements Serializable {

    /**
     * Source objects: each factory sets exactly one of these four, matching the kind of source it
     * was given, and the plain constructor sets none.
     */
    private ParameterBean sParameterBean;
    private PanelBean sPanelInfo;
    private DeviceWarningDetail sDeviceWarningDetail;
    private PersonWarningDetailBean personWarningDetailBean;

    public PersonWarningDetailBean getPersonWarningDetailBean() {
        return personWarningDetailBean;
    }

    public void setPersonWarningDetailBean(PersonWarningDetailBean personWarningDetailBean) {
        this.personWarningDetailBean = personWarningDetailBean;
    }

    /**
     * Integer codes stored in moduleType; DEFAULT (-1) is not assigned by any factory here, and
     * the parameter factories store whatever int the caller passes.
     */
    public static class ModuleType {
        public static final int PARAMETER = 1;
        public static final int PATROL = 2;
        public static final int MAINT = 3;
        public static final int PANEL = 4;
        public static final int DEVICE_WARNING = 5;
        public static final int PERSON_WARNING = 6;

        public static final int DEFAULT = -1;


    }

    /**
     *  是否有详情信息（用来控制 是否显示一排详情，用来标记是否有选择过设备或仪表）
     */
    private boolean isDetailShow;

    /**
     * keyPointType and bluetoothUuid are not set by the constructor or the factories; they stay
     * null until their setters are called.
     */
    private String keyPointType;

    private String bluetoothUuid;

    /**
     *  设备id
     */
    private String deviceID;

    /**
     * 第一行文字
     */
    private String str1;

    /**
     * 第二行文字
     */
    private String str2;

    /**
     * 第三行文字
     */
    private String str3;

    /**
     * Remark text entered for the row; every factory except the three-argument parameter one
     * leaves it null.
     */
    private String remarkText;

    /**
     * Hint shown for the remark. The panel factory uses a prompt asking for the meter to be
     * repaired; the other factories use a shared prompt asking for a clear description of the
     * fault.
     */
    private String remarkHint;

    /**
     * One of the ModuleType codes; read by isDeviceWarning.
     */
    private int moduleType;


    public String getBluetoothUuid() {
        return bluetoothUuid;
    }

    public void setBluetoothUuid(String bluetoothUuid) {
        this.bluetoothUuid = bluetoothUuid;
    }

    public String getKeyPointType() {
        return keyPointType;
    }

    public void setKeyPointType(String keyPointType) {
        this.keyPointType = keyPointType;
    }

    public ParameterBean getsParameterBean() {
        return sParameterBean;
    }

    public void setsParameterBean(ParameterBean sParameterBean) {
        this.sParameterBean = sParameterBean;
    }

    public PanelBean getsPanelInfo() {
        return sPanelInfo;
    }

    public void setsPanelInfo(PanelBean sPanelInfo) {
        this.sPanelInfo = sPanelInfo;
    }

    public DeviceWarningDetail getsDeviceWarningDetail() {
        return sDeviceWarningDetail;
    }

    public void setsDeviceWarningDetail(DeviceWarningDetail sDeviceWarningDetail) {
        this.sDeviceWarningDetail = sDeviceWarningDetail;
    }

    /**
     * Assigns every argument as given, with no null checks; the source-object fields stay null
     * until a factory or setter fills them.
     */
    public DeviceDetailBean(boolean isDetailShow, String deviceID, String str1, String str2, String str3,
                            String remarkText, String remarkHint, int moduleType) {
        super();
        this.isDetailShow = isDetailShow;
        this.deviceID = deviceID;
        this.str1 = str1;
        this.str2 = str2;
        this.str3 = str3;
        this.remarkText = remarkText;
        this.remarkHint = remarkHint;
        this.moduleType = moduleType;
    }

    /**
     * 创建仪表告警model
     *
     * @param panel
     * @return
     */
    public static DeviceDetailBean newInstanseFromPanel(PanelBean panel) {
        // Each text line is null when its panel field is empty, otherwise a label followed by the
        // value; for example serial number "M01" gives str1 "仪表表号:M01", and an empty location
        // leaves str3 null.
        DeviceDetailBean deviceDetailBean = new DeviceDetailBean(true, panel.getPanelID(),
                TextUtils.isEmpty(panel.getPanelSerialNum()) ? null : "仪表表号:" + panel.getPanelSerialNum(),
                TextUtils.isEmpty(panel.getName()) ? null : "仪表名称:" + panel.getName(),
                TextUtils.isEmpty(panel.getLocation()) ? null : "安装位置:" + panel.getLocation(),
                null, "仪表出现异常，请及时维修！", ModuleType.PANEL);
        deviceDetailBean.setsPanelInfo(panel);
        return deviceDetailBean;
    }

    /**
     * 创建设备model
     *
     * @param parameterBean
     * @return
     */
    public static DeviceDetailBean newInstanseFromParameter(ParameterBean parameterBean, int module) {
        // Orders the lines as serial number, name, then location, and leaves remarkText null; the
        // module code is stored unchecked.
        DeviceDetailBean deviceDetailBean = new DeviceDetailBean(true, parameterBean.getDeviceID(),
                TextUtils.isEmpty(parameterBean.getSerialNum()) ? null : "设备编号:" + parameterBean.getSerialNum(),
                TextUtils.isEmpty(parameterBean.getName()) ? null : "设备名称:" + parameterBean.getName(),
                TextUtils.isEmpty(parameterBean.getLocation()) ? null : "安装位置:" + parameterBean.getLocation(),
                null, "请清晰描述设施设备异常情况，方便维修和处理", module);
        deviceDetailBean.setsParameterBean(parameterBean);
        return deviceDetailBean;
    }

    /**
     * 创建设备model
     * 此处remarkText由参数传入，不使用默认提示内容
     *
     * @param parameterBean
     * @return
     */
    public static DeviceDetailBean newInstanseFromParameter(ParameterBean parameterBean, String remarkText, int module) {
        // Unlike the two-argument variant, puts the name in str1 and the serial number in str2,
        // and stores the caller's remarkText instead of null.
        DeviceDetailBean deviceDetailBean = new DeviceDetailBean(true, parameterBean.getDeviceID(),
                TextUtils.isEmpty(parameterBean.getName()) ? null : "设备名称:" + parameterBean.getName(),
                TextUtils.isEmpty(parameterBean.getSerialNum()) ? null : "设备编号:" + parameterBean.getSerialNum(),
                TextUtils.isEmpty(parameterBean.getLocation()) ? null : "安装位置:" + parameterBean.getLocation(),
                remarkText, "请清晰描述设施设备异常情况，方便维修和处理", module);
        deviceDetailBean.setsParameterBean(parameterBean);
        return deviceDetailBean;
    }

    /**
     * 创建设备model from告警
     *
     * @param deviceWarningDetail 告警详情
     * @return
     */
    public static DeviceDetailBean newInstanceFromDeviceWarning(DeviceWarningDetail deviceWarningDetail) {
        // Uses the warning's device base id as deviceID and its device code, name and install
        // address as the three lines, tagging the bean DEVICE_WARNING.
        DeviceDetailBean deviceDetailBean = new DeviceDetailBean(true, deviceWarningDetail.getDeviceBaseId(),
                TextUtils.isEmpty(deviceWarningDetail.getDeviceCode()) ? null : "设备编号:" + deviceWarningDetail.getDeviceCode(),
                TextUtils.isEmpty(deviceWarningDetail.getDeviceName()) ? null : "设备名称:" + deviceWarningDetail.getDeviceName(),
                TextUtils.isEmpty(deviceWarningDetail.getInstallAddress()) ? null : "安装位置:" + deviceWarningDetail.getInstallAddress(),
                null, "请清晰描述设施设备异常情况，方便维修和处理", ModuleType.DEVICE_WARNING);
        deviceDetailBean.setsDeviceWarningDetail(deviceWarningDetail);
        return deviceDetailBean;
    }

    /**
     * 创建设备model from人员告警
     *
     * @param personWarningDetailBean 告警详情
     * @return
     */
    public static DeviceDetailBean newInstanceFromPersonWarning(PersonWarningDetailBean personWarningDetailBean) {
        // Mirrors the device-warning factory with the person warning's device id, code, name and
        // location, tagging the bean PERSON_WARNING.
        DeviceDetailBean personWarning = new DeviceDetailBean(true, personWarningDetailBean.getDeviceId(),
                TextUtils.isEmpty(personWarningDetailBean.getDeviceCode()) ? null : "设备编号:" + personWarningDetailBean.getDeviceCode(),
                TextUtils.isEmpty(personWarningDetailBean.getDeviceName()) ? null : "设备名称:" + personWarningDetailBean.getDeviceName(),
                TextUtils.isEmpty(personWarningDetailBean.getLocation()) ? null : "安装位置:" + personWarningDetailBean.getLocation(),
                null, "请清晰描述设施设备异常情况，方便维修和处理", ModuleType.PERSON_WARNING);
        personWarning.setPersonWarningDetailBean(personWarningDetailBean);
        return personWarning;
    }

    /**
     * True only when moduleType equals DEVICE_WARNING (5): beans from
     * newInstanceFromDeviceWarning, or from a parameter factory that was given 5.
     */
    public boolean isDeviceWarning() {
        return moduleType == ModuleType.DEVICE_WARNING;
    }

    public int getModuleType() {
        return moduleType;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }


    public boolean isDetailShow() {
        return isDetailShow;
    }

    public void setDetailShow(boolean detailShow) {
        isDetailShow = detailShow;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getStr1() {
        return str1;
    }

    public void setStr1(String str1) {
        this.str1 = str1;
    }

    public String getStr2() {
        return str2;
    }

    public void setStr2(String str2) {
        this.str2 = str2;
    }

    public String getStr3() {
        return str3;
    }

    public void setStr3(String str3) {
        this.str3 = str3;
    }

    public String getRemarkText() {
        return remarkText;
    }

    public void setRemarkText(String remarkText) {
        this.remarkText = remarkText;
    }

    public String getRemarkHint() {
        return remarkHint;
    }

    public void setRemarkHint(String remarkHint) {
        this.remarkHint = remarkHint;
    }

}
