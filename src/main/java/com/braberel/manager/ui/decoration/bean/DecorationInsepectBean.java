package com.braberel.manager.ui.decoration.bean;

import com.braberel.manager.ui.visitowner.bean.OperationStepDetailBean;
import java.util.List;

/**
 * The inspection of one decoration stage: its log (logId), the points to check, the
 * operation steps and, for completion acceptance, the house supporting labels (comma separated).
 */
public class DecorationInsepectBean {

    private int logId;
    private List<DecorationPointBean> content;
    private List<OperationStepDetailBean> inspectStepList;
    private String houseSupportingLabels;

    public int getLogId() {
        return logId;
    }

    public List<DecorationPointBean> getContent() {
        return content;
    }

    public List<OperationStepDetailBean> getInspectStepList() {
        return inspectStepList;
    }

    public String getHouseSupportingLabels() {
        return houseSupportingLabels;
    }

}
