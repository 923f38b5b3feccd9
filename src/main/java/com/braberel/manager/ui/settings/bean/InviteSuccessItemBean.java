package com.braberel.manager.ui.settings.bean;

/**
 * One owner who registered with the user's invite code: name, phone, avatar, room, the month of
 * the recommendation (e.g. "2020年05月") and the registration date.
 */
public class InviteSuccessItemBean {
    private String nickname;
    private String mobileNum;
    private String headPicName;
    private String address;
    private String recommendTime;
    private String approveDate;

    public String getNickname() {
        return nickname;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public String getHeadPicName() {
        return headPicName;
    }

    public String getAddress() {
        return address;
    }

    public String getRecommendTime() {
        return recommendTime;
    }

    public String getApproveDate() {
        return approveDate;
    }
}
