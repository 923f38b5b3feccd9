/*
 * Immutable event holding one order's process type, id, content and time as strings, all fixed at
 * construction.
 */
package com.braberel.wearable.event;

/**
 * 工单转移事件
 */
public class OrderTransferEvent {

    private final String orderId;
    private final String content;
    private final String orderTime;
    private final String processType;

    /**
     * processType comes first here. All four parameters are String, so swapped arguments still
     * compile but land in the wrong fields.
     */
    public OrderTransferEvent(String processType, String orderId, String content, String orderTime) {
        this.processType = processType;
        this.orderId = orderId;
        this.content = content;
        this.orderTime = orderTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getContent() {
        return content;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getProcessType() {
        return processType;
    }
}
