package com.braberel.manager.ui.parameter.bean;

import java.util.List;

/**
 * The base information of a device: its technical parameters as text, and the sectioned
 * parameters, each section a list of name and value pairs.
 */
public class ParameterBaseInfoBean {

    private String techParams;
    private List<BaseInfoBean>[] sectionParams;

    public String getTechParams() {
        return techParams;
    }

    public void setTechParams(String techParams) {
        this.techParams = techParams;
    }

    public List<BaseInfoBean>[] getSectionParams() {
        return sectionParams;
    }

    public void setSectionParams(List<BaseInfoBean>[] sectionParams) {
        this.sectionParams = sectionParams;
    }

    /** One parameter of a section: its name and value. */
    public static class BaseInfoBean {
        public String paramsName;
        public String paramsValue;
    }
}
