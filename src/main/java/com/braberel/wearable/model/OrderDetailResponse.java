/*
 * Response model for the order-detail call: the envelope's msg, status and msgCode, plus one
 * nested OrderDetail with the order's id, content, remark, time, status and ownership flag. Only
 * getters are declared, so nothing in these classes assigns the fields and each reads as null, 0
 * or false unless set from outside.
 */
package com.braberel.wearable.model;

/**
 * 工单详情响应模型
 */
public class OrderDetailResponse {
    private String msg;
    /**
     * WearableRepository treats 100 here, together with non-null data, as a successful detail
     * reply.
     */
    private int status;
    private int msgCode;
    private OrderDetail data;
    
    public String getMsg() {
        return msg;
    }
    
    public int getStatus() {
        return status;
    }
    
    public int getMsgCode() {
        return msgCode;
    }
    
    public OrderDetail getData() {
        return data;
    }
    
    public static class OrderDetail {
        private int id;
        private String content;
        private String remark;
        private String orderTime;
        private int status;
        /**
         * Its getter is isMyOrder(), the same name as the field.
         */
        private boolean isMyOrder;
        
        public int getId() {
            return id;
        }
        
        public int getStatus() {
            return status;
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
        
        public boolean isMyOrder() {
            return isMyOrder;
        }
    }
}
