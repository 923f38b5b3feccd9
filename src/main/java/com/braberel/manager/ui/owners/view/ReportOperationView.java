package com.braberel.manager.ui.owners.view;

/**
 * Callbacks and inputs of the screens that handle an owners report (correct the address, remove
 * the reported person, ignore the report): the report id, the resulting status, the remark and,
 * for a correction, the new room.
 */
public interface ReportOperationView {
    void showLoading();

    void misLoading();

    void doOnOperationSuccess();

    void doOnOperationFail(String reason);

    String getReportAddressId();

    String getStatus();

    String getOperationRemark();

    /**
     * Null when the operation does not change the room.
     */
    String getRoomId();
}
