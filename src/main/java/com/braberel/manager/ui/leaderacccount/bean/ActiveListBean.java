package com.braberel.manager.ui.leaderacccount.bean;

import java.util.List;

import cn.com.uama.retrofitmanager.bean.BaseResp;

/**
 * The hot-activity types (dataList), each with its id and name.
 */
public class ActiveListBean extends BaseResp {

    private List<Data> dataList;

    public List<Data> getDataList() {
        return dataList;
    }

    public static class Data {
        private String activeId;
        private String activeName;

        public Data() {
        }

        /** An entry with no id, e.g. "全部" for every type. */
        public Data(String activeName) {
            this.activeName = activeName;
        }

        public String getActiveId() {
            return activeId;
        }

        public String getActiveName() {
            return activeName;
        }
    }
}
