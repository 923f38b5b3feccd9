/*
 * Carries the data for one patrol abnormality report: the point record, the content item checked,
 * Bluetooth tag identifiers, address, patrol type and a third-party flag. As a Parcelable it can
 * be placed in an Intent or Bundle and rebuilt through CREATOR. writeToParcel and the Parcel
 * constructor must handle fields in exactly the same sequence, which differs from declaration
 * order.
 */
package com.braberel.manager.ui.epatrol.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class AddEPatrolReportBean implements Parcelable {
    private String type;//异常类型，默认1
    private String pointLogId;//巡更记录点id
    private String pointContentId;//巡更点检查内容id

    //蓝牙编码
    private String bluetoothNumber;
    //蓝牙uuid
    private String bluetoothUuid;

    private String address;//地址
    private String contentName;
    private boolean isThirdReport;//是否三方上报

    private String patrolType;//巡更类型

    /**
     * Lazy default: a null or empty type is replaced by "1" and stored, so later reads see "1".
     * writeToParcel reads the field directly, so if this getter was never called a null type is
     * parcelled as null.
     */
    public String getType() {
        if (TextUtils.isEmpty(type)) {
            type = "1";
        }
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPointLogId() {
        return pointLogId;
    }

    public void setPointLogId(String pointLogId) {
        this.pointLogId = pointLogId;
    }

    public String getPointContentId() {
        return pointContentId;
    }

    public void setPointContentId(String pointContentId) {
        this.pointContentId = pointContentId;
    }

    public String getBluetoothNumber() {
        return bluetoothNumber;
    }

    public void setBluetoothNumber(String bluetoothNumber) {
        this.bluetoothNumber = bluetoothNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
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

    public String getPatrolType() {
        return patrolType;
    }

    public void setPatrolType(String patrolType) {
        this.patrolType = patrolType;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents flag is reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is type, pointLogId, pointContentId, bluetoothNumber, address, contentName,
        // bluetoothUuid, the flag byte, then patrolType. Reordering here without the same change
        // in the Parcel constructor shifts every later field.
        dest.writeString(this.type);
        dest.writeString(this.pointLogId);
        dest.writeString(this.pointContentId);
        dest.writeString(this.bluetoothNumber);
        dest.writeString(this.address);
        dest.writeString(this.contentName);
        dest.writeString(this.bluetoothUuid);
        // Parcel has no boolean writer used here, so the flag is stored as byte 1 or 0.
        dest.writeByte(this.isThirdReport ? (byte) 1 : (byte) 0);
        dest.writeString(this.patrolType);
    }

    /**
     * Plain constructor: all strings start null and the third-party flag false until set.
     */
    public AddEPatrolReportBean() {
    }

    protected AddEPatrolReportBean(Parcel in) {
        this.type = in.readString();
        this.pointLogId = in.readString();
        this.pointContentId = in.readString();
        this.bluetoothNumber = in.readString();
        this.address = in.readString();
        this.contentName = in.readString();
        this.bluetoothUuid = in.readString();
        // Any non-zero byte reads back as true, mirroring the 1 or 0 written above.
        this.isThirdReport = in.readByte() != 0;
        this.patrolType = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild instances, and newArray to allocate typed
     * arrays, when unparcelling.
     */
    public static final Parcelable.Creator<AddEPatrolReportBean> CREATOR = new Parcelable.Creator<AddEPatrolReportBean>() {
        @Override
        public AddEPatrolReportBean createFromParcel(Parcel source) {
            return new AddEPatrolReportBean(source);
        }

        @Override
        public AddEPatrolReportBean[] newArray(int size) {
            return new AddEPatrolReportBean[size];
        }
    };
}
