package com.braberel.manager.ui.inspection.bean;

/**
 * A fault report raised from an inspection key point: its order id, serial number and status,
 * and the point and content it was raised for.
 */
public class InspectionReportBean {

    private String orderId;
    private String serialNumber;
    private String orderStatus;
    private String inspectPointId;
    private String contentId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getInspectPointId() {
        return inspectPointId;
    }

    public void setInspectPointId(String inspectPointId) {
        this.inspectPointId = inspectPointId;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
}
