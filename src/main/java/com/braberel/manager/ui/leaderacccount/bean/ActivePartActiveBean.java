package com.braberel.manager.ui.leaderacccount.bean;

import java.util.List;

import cn.com.uama.retrofitmanager.bean.BaseResp;

/**
 * What a sign-up QR code of a hot activity stands for: the activity, the people to contact for
 * it and the people signed up with the code who have not signed in yet.
 */
public class ActivePartActiveBean extends BaseResp {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private ActiveInfo activeInfo;
        private List<People> contectPeopleList;
        private List<People> partPeople;

        public ActiveInfo getActiveInfo() {
            return activeInfo;
        }

        public List<People> getContectPeopleList() {
            return contectPeopleList;
        }

        public List<People> getPartPeople() {
            return partPeople;
        }
    }

    public static class ActiveInfo {
        private String activeName;
        private String activeTime;
        private String activeAddress;
        private String remark;

        public String getActiveName() {
            return activeName;
        }

        public String getActiveTime() {
            return activeTime;
        }

        public String getActiveAddress() {
            return activeAddress;
        }

        public String getRemark() {
            return remark;
        }
    }

    public static class People {
        private String id;
        private String name;
        private String mobile;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
