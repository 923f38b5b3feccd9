package com.braberel.manager.ui.leader;

/**
 * One sort option of the leader view page, as the page's script hands it over: its name (type)
 * and the page it opens (redirectUrl).
 */
public class SortBean {

    private String type;
    private String redirectUrl;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}
