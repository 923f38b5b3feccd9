/*
 * Response wrapper that adds a single ParameterCareInfoBean payload to BaseBean, which stays null
 * until setData is called.
 */
package com.braberel.manager.model.entity;

import com.braberel.manager.model.bean.BaseBean;
import com.braberel.manager.ui.parameter.bean.ParameterCareInfoBean;

public class ParameterCareInfoEntity extends BaseBean {

    private ParameterCareInfoBean data;

    public ParameterCareInfoBean getData() {
        return data;
    }

    public void setData(ParameterCareInfoBean data) {
        this.data = data;
    }
}
