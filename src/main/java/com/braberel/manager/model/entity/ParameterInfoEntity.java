/*
 * Response wrapper that adds one ParameterBean payload to BaseBean, read and written through a
 * plain getter and setter.
 */
package com.braberel.manager.model.entity;

import com.braberel.manager.model.bean.BaseBean;
import com.braberel.manager.ui.parameter.bean.ParameterBean;

public class ParameterInfoEntity extends BaseBean {

    private ParameterBean data;

    public ParameterBean getData() {
        return data;
    }

    public void setData(ParameterBean data) {
        this.data = data;
    }
}
