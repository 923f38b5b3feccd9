/*
 * Response payload for the player request, carrying one string field named hls.
 */
package com.braberel.manager.ui.oblatix.bean;

public class MagicBoxBean {
    private String hls;

    public String getHls() {
        return hls;
    }

    public void setHls(String hls) {
        this.hls = hls;
    }
}
