/*
 * Parcelable carrier of the arguments passed to the add-inspection-point screen, made of seven
 * string fields and one boolean flag. It is filled through setters and written by writeToParcel.
 * CREATOR rebuilds it through the Parcel constructor, so the write and read sides must handle the
 * fields in the same order.
 */
package com.braberel.manager.ui.inspection.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 添加巡更点页面入参
 */

public class AddInspectionReportBean implements Parcelable{

    /**
     * 巡更标识
     */
    private String inspectLogId;

    /**
     * 任务点标识
     */
    private String pointId;

    /**
     * 任务点所在位置
     */
    private String address;
    /**
     * 任务点名称
     */
    private String pointName;

    /**
     * 巡更方式
     */
    private String inspectType;

    /**
     * 重点部位类型
     */
    private String keyPointType;

    /**
     * 蓝牙UUID
     */
    private String bluetoothUuid;

    /**
     * Travels through the parcel as a single byte, 1 for true and 0 for false.
     */
    private boolean isThirdReport;

    public String getInspectLogId() {
        return inspectLogId;
    }

    public void setInspectLogId(String inspectLogId) {
        this.inspectLogId = inspectLogId;
    }

    public String getPointId() {
        return pointId;
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public String getInspectType() {
        return inspectType;
    }

    public void setInspectType(String inspectType) {
        this.inspectType = inspectType;
    }

    public String getKeyPointType() {
        return keyPointType;
    }

    public void setKeyPointType(String keyPointType) {
        this.keyPointType = keyPointType;
    }

    public String getBluetoothUuid() {
        return bluetoothUuid;
    }

    public void setBluetoothUuid(String bluetoothUuid) {
        this.bluetoothUuid = bluetoothUuid;
    }

    public boolean isThirdReport() {
        return isThirdReport;
    }

    public void setThirdReport(boolean thirdReport) {
        isThirdReport = thirdReport;
    }


    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the parcel format. The Parcel constructor must read the same seven
     * strings in the same order, then the byte, or values shift into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.inspectLogId);
        dest.writeString(this.pointId);
        dest.writeString(this.address);
        dest.writeString(this.pointName);
        dest.writeString(this.inspectType);
        dest.writeString(this.keyPointType);
        dest.writeString(this.bluetoothUuid);
        dest.writeByte(this.isThirdReport ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves every string null and the flag false, for building up through setters.
     */
    public AddInspectionReportBean() {
    }

    /**
     * Reads back in writeToParcel order; any non-zero byte restores true.
     */
    protected AddInspectionReportBean(Parcel in) {
        this.inspectLogId = in.readString();
        this.pointId = in.readString();
        this.address = in.readString();
        this.pointName = in.readString();
        this.inspectType = in.readString();
        this.keyPointType = in.readString();
        this.bluetoothUuid = in.readString();
        this.isThirdReport = in.readByte() != 0;
    }

    /**
     * The platform finds this static field by name to rebuild instances, for example from Intent
     * extras.
     */
    public static final Creator<AddInspectionReportBean> CREATOR = new Creator<AddInspectionReportBean>() {
        @Override
        public AddInspectionReportBean createFromParcel(Parcel source) {
            return new AddInspectionReportBean(source);
        }

        @Override
        public AddInspectionReportBean[] newArray(int size) {
            // Only allocates the array; its entries stay null.
            return new AddInspectionReportBean[size];
        }
    };
}
