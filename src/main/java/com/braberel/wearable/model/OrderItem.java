/*
 * One entry of an order page's resultList; nothing in this class sets its fields, and they are
 * read only through the getters.
 */
package com.braberel.wearable.model;

/**
 * 工单列表项
 */
public class OrderItem {
    private int id;
    private String content;
    private String remark;
    private String orderTime;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getRemark() {
        return remark;
    }

    public String getOrderTime() {
        return orderTime;
    }
}
