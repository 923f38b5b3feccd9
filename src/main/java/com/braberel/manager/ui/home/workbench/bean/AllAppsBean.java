/*
 * Serializable container for one response listing apps, split into a list of common apps and a
 * list of module groups, where each group holds a module code, a module name and that module's
 * apps as MainModelEntity items. Every field starts null and only holds what a setter was given.
 */
package com.braberel.manager.ui.home.workbench.bean;

import com.braberel.manager.model.entity.MainModelEntity;

import java.io.Serializable;
import java.util.List;

public class AllAppsBean implements Serializable {
//    返回所有应用(公共应用和模块应用)
    private static final long serialVersionUID = -4086824356805109639L;
    /**
     * Shared empty instance with both lists left null; readers should expect null lists from it.
     */
    public static final AllAppsBean NOTHING = new AllAppsBean();

//   公用应用
    private List<MainModelEntity> commonApplication;

//    所有模块应用
    private List<AllApplicationBean> allApplication;

    public List<MainModelEntity> getCommonApplication() {
        return commonApplication;
    }

    public void setCommonApplication(List<MainModelEntity> commonApplication) {
        this.commonApplication = commonApplication;
    }

    public List<AllApplicationBean> getAllApplication() {
        return allApplication;
    }

    public void setAllApplication(List<AllApplicationBean> allApplication) {
        this.allApplication = allApplication;
    }

    /**
     * One module's group: its apps plus the code and name that identify the module.
     */
    public static class AllApplicationBean implements Serializable {
        private List<MainModelEntity> moduleList;
        private String moduleCode;
        private String moduleName;

        public List<MainModelEntity> getModuleList() {
            return moduleList;
        }

        public void setModuleList(List<MainModelEntity> moduleList) {
            this.moduleList = moduleList;
        }

        public String getModuleCode() {
            return moduleCode;
        }

        public void setModuleCode(String moduleCode) {
            this.moduleCode = moduleCode;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }
    }

}
