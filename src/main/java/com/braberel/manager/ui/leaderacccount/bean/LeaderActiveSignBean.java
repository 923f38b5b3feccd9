/*
 * Response body for a paged list of sign-ups. getData gives one page's paging info and its rows,
 * and each row carries an id together with the user, the activity and the sign-up time. The fields
 * have getters only, so nothing here changes them after the reply is read.
 */
package com.braberel.manager.ui.leaderacccount.bean;

import com.braberel.manager.model.bean.PageInfoBean;

import java.util.List;

import cn.com.uama.retrofitmanager.bean.BaseResp;

/**
 * One page of the people signed up for hot activities.
 */
public class LeaderActiveSignBean extends BaseResp {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private PageInfoBean pageInfo;
        /**
         * Nothing here initialises the list, so it stays null when the reply carries no list.
         */
        private List<ResultList> resultList;

        public PageInfoBean getPageInfo() {
            return pageInfo;
        }

        public List<ResultList> getResultList() {
            return resultList;
        }
    }

    /** One sign-up: who, for which activity and when. */
    public static class ResultList {
        private String id;
        private String userName;
        private String activeName;
        private String signupTime;

        public String getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getActiveName() {
            return activeName;
        }

        public String getSignupTime() {
            return signupTime;
        }
    }
}
