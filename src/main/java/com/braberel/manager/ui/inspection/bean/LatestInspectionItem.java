package com.braberel.manager.ui.inspection.bean;

import com.braberel.manager.core.db.AppDatabase;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The time an inspection point was last inspected, and its period, per point.
 */
@Table(database = AppDatabase.class, name = "LatestInspection")
public class LatestInspectionItem {
    @PrimaryKey
    @Column
    private String inspectPointId; //巡检点id
    @Column
    private String time; //最近一次巡检时间
    @Column
    private int period; //巡检周期，单位小时
    @Column
    private String communityId;

    public String getInspectPointId() {
        return inspectPointId;
    }

    public void setInspectPointId(String inspectPointId) {
        this.inspectPointId = inspectPointId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    /**
     * The earliest time the point may be inspected again: time ("yyyy-MM-dd HH:mm:ss") plus period
     * hours, in milliseconds. -1 when there is no time that parses or no positive period.
     */
    public long getNextTimeMillis() {
        if (time == null || time.isEmpty() || period <= 0) {
            return -1;
        }
        try {
            Date last = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
            return last.getTime() + period * 60L * 60L * 1000L;
        } catch (ParseException e) {
            return -1;
        }
    }
}
