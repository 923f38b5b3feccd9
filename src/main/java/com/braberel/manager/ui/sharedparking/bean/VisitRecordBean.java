/*
 * Wraps one list of check-in visit items. The list is null until set, and unlike the carport and
 * order beans this class is not Serializable.
 */
package com.braberel.manager.ui.sharedparking.bean;

import com.braberel.manager.ui.checkin.bean.VisitRecordItemBean;
import java.util.List;

/**
 * The past visits found for a plate number.
 */
public class VisitRecordBean {

    private List<VisitRecordItemBean> resultList;

    public List<VisitRecordItemBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<VisitRecordItemBean> resultList) {
        this.resultList = resultList;
    }
}
