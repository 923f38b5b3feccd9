/*
 * Serializable envelope whose data member carries clientId, lineId, customId, an
 * EZRtcConferenceInfo and an UploadParam log config. The nested class is Serializable too, so the
 * whole tree serializes together.
 */
package com.ez.basertc.mode;

import java.io.Serializable;

public class EZRtcInfo implements Serializable {

    public EZRtcInfoData data;

    public static class EZRtcInfoData implements Serializable {
        /**
         * Boxed, so null marks a missing value.
         */
        private Integer clientId;

        public Integer getClientId() {
            return clientId;
        }

        public void setClientId(Integer clientId) {
            this.clientId = clientId;
        }

        private Integer lineId;

        public Integer getLineId() {
            return lineId;
        }

        public void setLineId(Integer lineId) {
            this.lineId = lineId;
        }

        private EZRtcConferenceInfo conferenceInfos;

        /**
         * The only public field of the nested class, read and written directly with no accessors,
         * unlike its neighbours.
         */
        public UploadParam dclogConfig;

        public EZRtcConferenceInfo getConferenceInfos() {
            return conferenceInfos;
        }

        public void setConferenceInfos(EZRtcConferenceInfo conferenceInfos) {
            this.conferenceInfos = conferenceInfos;
        }

        private String customId;

        public String getCustomId() {
            return customId;
        }

        public void setCustomId(String customId) {
            this.customId = customId;
        }
    }
}
