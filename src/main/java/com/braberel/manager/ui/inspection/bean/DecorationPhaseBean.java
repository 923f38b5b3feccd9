/*
 * DBFlow row for one decoration-inspection category, stored in table InspectionDecorationPhase and
 * keyed by categoryId alone. Categories point to their parent through parentId and carry their
 * depth as level. Both are plain text.
 */
package com.braberel.manager.ui.inspection.bean;

import com.braberel.manager.core.db.AppDatabase;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;

/**
 * 装修巡检阶段：a decoration inspection category (phase) of a level, under parentId.
 */
@Table(database = AppDatabase.class, name = "InspectionDecorationPhase")
public class DecorationPhaseBean {
    /**
     * Sole primary key, so there is one row per category id.
     */
    @PrimaryKey
    @Column
    private String categoryId;
    /**
     * Kept as text, so ordering by level compares strings, not numbers.
     */
    @Column
    private String level;
    @Column
    private String name;
    /**
     * Parent category id as plain text. No foreign-key annotation ties it to another row.
     */
    @Column
    private String parentId;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
