/*
 * Holds one page of orders as the server's answer gives it: status fields at the top level and,
 * under data, the page position and that page's items.
 */
package com.braberel.wearable.model;

import java.util.List;

/**
 * 工单列表响应模型 (one page of orders)
 */
public class OrderListResponse {
    private String msg;
    private int status;
    private int msgCode;
    private PageData data;

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public int getMsgCode() {
        return msgCode;
    }

    public PageData getData() {
        return data;
    }

    /**
     * curPage and maxPage tell the reader where this page sits among all pages; getResultList
     * returns null while resultList has not been set.
     */
    public static class PageData {
        private int curPage;
        private int maxPage;
        private List<OrderItem> resultList;

        public int getCurPage() {
            return curPage;
        }

        public int getMaxPage() {
            return maxPage;
        }

        public List<OrderItem> getResultList() {
            return resultList;
        }
    }
}
