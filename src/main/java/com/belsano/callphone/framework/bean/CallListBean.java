/*
 * Data holder for a call-list result: a result code and message, a record-server string and a list
 * of per-call entries. Each entry is a nested bean of strings plus an integer id. Both levels
 * extend BaseBean, so every instance, list or row, carries its own volatile status flag. Getters
 * return fields as held and setters store references without copying or checks, so a list passed
 * in stays shared with the caller.
 */
package com.belsano.callphone.framework.bean;

import java.util.List;

public class CallListBean extends BaseBean {

    /**
     * Primitive int, so it reads 0 until set; a caller cannot tell an unset code from a code of 0.
     */
    private int ResultCode;
    private String ResultMsg;
    private String RecordServer;
    /**
     * Stays null until setResultList is called; getResultList returns this same list object, so
     * adding to or removing from it changes the bean.
     */
    private List<ResultListBean> ResultList;

    public String getRecordServer() {
        return RecordServer;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public List<ResultListBean> getResultList() {
        return ResultList;
    }

    public String getResultMsg() {
        return ResultMsg;
    }

    public void setRecordServer(String RecordServer) {
        this.RecordServer = RecordServer;
    }

    public void setResultCode(int ResultCode) {
        this.ResultCode = ResultCode;
    }

    public void setResultList(List<ResultListBean> ResultList) {
        this.ResultList = ResultList;
    }

    public void setResultMsg(String ResultMsg) {
        this.ResultMsg = ResultMsg;
    }

    /**
     * One call entry; its own inherited status field lets each row be flagged apart from the list
     * bean that holds it.
     */
    public static class ResultListBean extends BaseBean {

        private String CallDirection;
        private String OwnerNumber;
        private String VirtualNumber;
        private String WaiterNumber;
        private String WaiterName;
        /**
         * Begin and end are kept as strings as received; nothing here parses, compares or orders
         * them.
         */
        private String RecordEnd;
        private String RecordBegin;
        private String OwnerAddress;
        /**
         * Int id defaults to 0 when never set, while the string fields here default to null.
         */
        private int Id;
        private String WaiterId;
        private String UniqueID;
        /**
         * Only a name string; no path or server is joined to it in this class.
         */
        private String RecordFileName;
        private String OwnerName;

        public String getCallDirection() {
            return CallDirection;
        }

        public int getId() {
            return Id;
        }

        public String getOwnerAddress() {
            return OwnerAddress;
        }

        public String getOwnerName() {
            return OwnerName;
        }

        public String getOwnerNumber() {
            return OwnerNumber;
        }

        public String getRecordBegin() {
            return RecordBegin;
        }

        public String getRecordEnd() {
            return RecordEnd;
        }

        public String getRecordFileName() {
            return RecordFileName;
        }

        public String getUniqueID() {
            return UniqueID;
        }

        public String getVirtualNumber() {
            return VirtualNumber;
        }

        public String getWaiterId() {
            return WaiterId;
        }

        public String getWaiterName() {
            return WaiterName;
        }

        public String getWaiterNumber() {
            return WaiterNumber;
        }

        public void setCallDirection(String CallDirection) {
            this.CallDirection = CallDirection;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public void setOwnerAddress(String OwnerAddress) {
            this.OwnerAddress = OwnerAddress;
        }

        public void setOwnerName(String OwnerName) {
            this.OwnerName = OwnerName;
        }

        public void setOwnerNumber(String OwnerNumber) {
            this.OwnerNumber = OwnerNumber;
        }

        public void setRecordBegin(String RecordBegin) {
            this.RecordBegin = RecordBegin;
        }

        public void setRecordEnd(String RecordEnd) {
            this.RecordEnd = RecordEnd;
        }

        public void setRecordFileName(String RecordFileName) {
            this.RecordFileName = RecordFileName;
        }

        public void setUniqueID(String UniqueID) {
            this.UniqueID = UniqueID;
        }

        public void setVirtualNumber(String VirtualNumber) {
            this.VirtualNumber = VirtualNumber;
        }

        public void setWaiterId(String WaiterId) {
            this.WaiterId = WaiterId;
        }

        public void setWaiterName(String WaiterName) {
            this.WaiterName = WaiterName;
        }

        public void setWaiterNumber(String WaiterNumber) {
            this.WaiterNumber = WaiterNumber;
        }
    }
}
