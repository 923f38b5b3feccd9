/*
 * Orders patrol group device rows by status, putting 1 first, then 3, 6 and 5, with 2 last, and
 * breaks ties by intime ascending. It uses the same rules as PatrolDeviceComparator, applied to a
 * different bean type.
 */
package com.braberel.manager.ui.patrol.utils;

import com.braberel.manager.ui.patrol.bean.PatrolGroupDeviceBean;
import com.braberel.manager.uitls.DateUtils;

import java.util.Comparator;
import java.util.Date;

public class PatrolGroupDeviceComparator implements Comparator<PatrolGroupDeviceBean> {

    @Override
    public int compare(PatrolGroupDeviceBean deviceBean, PatrolGroupDeviceBean otherDeviceBean) {
        // Only the first row's status is matched against the listed values. When it holds another
        // value, such as 4, the pair is ordered by time even though the statuses differ.
        if (deviceBean.getPatrolStatus() != otherDeviceBean.getPatrolStatus()) {
            if (1 == deviceBean.getPatrolStatus()) {
                return -1;
            } else if (2 == deviceBean.getPatrolStatus()) {
                return 1;
            } else if (3 == deviceBean.getPatrolStatus()) {
                if (1 == otherDeviceBean.getPatrolStatus()) {
                    return 1;
                } else {
                    return -1;
                }
            } else if (5 == deviceBean.getPatrolStatus()) {
                if (2 == otherDeviceBean.getPatrolStatus()) {
                    return -1;
                } else {
                    return 1;
                }
            } else if (6 == deviceBean.getPatrolStatus()) {
                if (5 == otherDeviceBean.getPatrolStatus() || 2 == otherDeviceBean.getPatrolStatus()) {
                    return -1;
                } else {
                    return 1;
                }
            }
        }
        // A time that does not parse sorts before a parsed one, and two unparsed times compare as
        // equal.
        Date date1 = DateUtils.getDateTimeFromString(deviceBean.getIntime());
        Date date2 = DateUtils.getDateTimeFromString(otherDeviceBean.getIntime());
        if (date1 != null && date2 != null) {
            return date1.compareTo(date2);
        } else if (date1 != null) {
            return 1;
        } else if (date2 != null) {
            return -1;
        }
        return 0;
    }

}
