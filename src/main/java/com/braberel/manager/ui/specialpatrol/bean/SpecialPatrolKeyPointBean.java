/*
 * Maps one patrol key point to a DBFlow table row: its id and text, whether it was normal, and the
 * point record it belongs to. Report beans are held in memory only.
 */
package com.braberel.manager.ui.specialpatrol.bean;

import com.braberel.manager.core.db.AppDatabase;
import com.braberel.manager.ui.epatrol.bean.ReportBean;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;

import java.util.List;

/**
 * 巡更要点：a key point to check at a patrol point, keyed by contentId and the point's pointLogId.
 */
@Table(database = AppDatabase.class, name = "SpecialPatrolKeyPoint")
public class SpecialPatrolKeyPointBean {
    /**
     * contentId and pointLogId are both primary keys, so a row is identified by the pair. The same
     * key point under two point records gives two rows.
     */
    @PrimaryKey
    @Column
    private String contentId; //要点id
    @Column
    private String content; //要点内容
    /**
     * A primitive boolean, so a key point that was never set reads as not normal.
     */
    @Column
    private boolean normal; //是否正常
    @PrimaryKey
    @Column
    private String pointLogId; //所属巡更点记录id
    /**
     * Not a column, so the report beans are not stored and are null on a row read back from the
     * table.
     */
    private List<ReportBean> reportList; //报事工单

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isNormal() {
        return normal;
    }

    public void setNormal(boolean normal) {
        this.normal = normal;
    }

    public String getPointLogId() {
        return pointLogId;
    }

    public void setPointLogId(String pointLogId) {
        this.pointLogId = pointLogId;
    }

    public List<ReportBean> getReportList() {
        return reportList;
    }

    public void setReportList(List<ReportBean> reportList) {
        this.reportList = reportList;
    }
}
