/*
 * Response returned by the patch-check request. It adds to BaseResp a Data payload with the patch
 * version, the download path and the silent-update flag. TinkerUtils reads this payload to decide
 * whether to start a download.
 */
package com.braberel.manager.tinker;

import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.google.gson.annotations.SerializedName;

public class TinkerUamaBean extends BaseResp {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * Gson fills patchCode from the JSON key "patchVersion", so renaming the field does not
         * change the wire name.
         */
        @SerializedName("patchVersion")
        private String patchCode;
        private String patchPath;

        /**
         * 0-普通升级；1-默认升级
         */
        private String silentRepair;

        private static final String DefaultUpdate = "1";

        public String getPatchCode() {
            return patchCode;
        }

        public void setPatchCode(String patchCode) {
            this.patchCode = patchCode;
        }

        public String getPatchPath() {
            return patchPath;
        }

        public void setPatchPath(String patchPath) {
            this.patchPath = patchPath;
        }

        public String getSilentRepair() {
            return silentRepair;
        }

        public void setSilentRepair(String silentRepair) {
            this.silentRepair = silentRepair;
        }

        /**
         * 是否是自动下载
         */
        public boolean isDefaultUpdate() {
            // Only "1" counts as a silent update, compared case-insensitively. Null, "0" or any
            // other value gives false, because equalsIgnoreCase(null) is false.
            return DefaultUpdate.equalsIgnoreCase(silentRepair);
        }
    }
}
