/*
 * Data holder for a privilege reply: result code, message and a list of module entries, each with
 * an id, description, name, UUID string and URL string. Neither level extends BaseBean, so neither
 * carries a status flag or is declared serializable. Accessors only read and store references.
 */
package com.belsano.callphone.framework.bean;

import java.util.List;

public class StewardPrivilegeBean {

    private int ResultCode;
    private String ResultMsg;
    /**
     * Null until set; the getter hands back this same list, so callers share it with the bean.
     */
    private List<ModulesBean> Modules;

    public List<ModulesBean> getModules() {
        return Modules;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public String getResultMsg() {
        return ResultMsg;
    }

    public void setModules(List<ModulesBean> Modules) {
        this.Modules = Modules;
    }

    public void setResultCode(int ResultCode) {
        this.ResultCode = ResultCode;
    }

    public void setResultMsg(String ResultMsg) {
        this.ResultMsg = ResultMsg;
    }

    public static class ModulesBean {

        /**
         * Int id defaults to 0 if never set.
         */
        private int Id;
        private String ModuleDesc;
        private String ModuleName;
        private String ModuleUUID;
        /**
         * Kept as a plain string; nothing here checks or builds it.
         */
        private String ModuleUrl;

        public int getId() {
            return Id;
        }

        public String getModuleDesc() {
            return ModuleDesc;
        }

        public String getModuleName() {
            return ModuleName;
        }

        public String getModuleUUID() {
            return ModuleUUID;
        }

        public String getModuleUrl() {
            return ModuleUrl;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public void setModuleDesc(String ModuleDesc) {
            this.ModuleDesc = ModuleDesc;
        }

        public void setModuleName(String ModuleName) {
            this.ModuleName = ModuleName;
        }

        public void setModuleUUID(String ModuleUUID) {
            this.ModuleUUID = ModuleUUID;
        }

        public void setModuleUrl(String ModuleUrl) {
            this.ModuleUrl = ModuleUrl;
        }
    }
}
