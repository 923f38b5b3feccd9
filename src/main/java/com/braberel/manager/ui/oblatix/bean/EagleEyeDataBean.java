/*
 * Response payload for the camera-group list. Along with the groups, it carries a key and a token
 * that come back in the same response.
 */
package com.braberel.manager.ui.oblatix.bean;

import java.util.List;

public class EagleEyeDataBean {
    private String eagleEyeKey;

    private String eagleEyetoken;

    /**
     * The groups that EagleListAdapter shows as rows; this field stays null if the response leaves
     * it out.
     */
    private List<EagleEyeGroupBean> resultList;


    public String getEagleEyeKey () {
        return eagleEyeKey;
    }

    public void setEagleEyeKey (String eagleEyeKey) {
        this.eagleEyeKey = eagleEyeKey;
    }

    public String getEagleEyetoken () {
        return eagleEyetoken;
    }

    public void setEagleEyetoken (String eagleEyetoken) {
        this.eagleEyetoken = eagleEyetoken;
    }

    public List<EagleEyeGroupBean> getResultList () {
        return resultList;
    }

    public void setResultList (List<EagleEyeGroupBean> resultList) {
        this.resultList = resultList;
    }
}
