package com.braberel.manager.ui.leaderacccount.bean;

import cn.com.uama.retrofitmanager.bean.BaseResp;

/**
 * One sign-up for a hot activity: who signed up, for which activity, how many people, when, and
 * whether and when they signed in.
 */
public class LeaderActiveSignDetailBean extends BaseResp {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String userName;
        private String mobile;
        private String roomAddress;
        private String activeName;
        private String partNum;
        private String signupTime;
        private String signinTime;

        public String getUserName() {
            return userName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getRoomAddress() {
            return roomAddress;
        }

        public String getActiveName() {
            return activeName;
        }

        public String getPartNum() {
            return partNum;
        }

        public String getSignupTime() {
            return signupTime;
        }

        public String getSigninTime() {
            return signinTime;
        }
    }
}
