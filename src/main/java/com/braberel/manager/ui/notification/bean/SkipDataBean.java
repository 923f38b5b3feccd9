package com.braberel.manager.ui.notification.bean;

/**
 * Where a notice leads (NoticeItemBean.skipData, push extras): a page id with the id of its
 * record, or an H5 url; extraObject carries what some pages need besides.
 */
public class SkipDataBean {

    private String pageId;
    private String detailId;
    private String url;
    private ExtraObject extraObject;

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ExtraObject getExtraObject() {
        return extraObject;
    }

    public void setExtraObject(ExtraObject extraObject) {
        this.extraObject = extraObject;
    }

    /** The supervision type of a supervision page, and how a notice to sign was sent. */
    public static class ExtraObject {
        private Integer supervisionType;
        private Integer sendType;

        public Integer getSupervisionType() {
            return supervisionType;
        }

        public void setSupervisionType(Integer supervisionType) {
            this.supervisionType = supervisionType;
        }

        public Integer getSendType() {
            return sendType;
        }

        public void setSendType(Integer sendType) {
            this.sendType = sendType;
        }
    }
}
