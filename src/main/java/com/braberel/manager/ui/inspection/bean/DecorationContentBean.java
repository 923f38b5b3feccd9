/*
 * DBFlow row for one decoration-inspection content item, stored in table
 * InspectionDecorationContent. Both categoryId and contentId carry @PrimaryKey, so a row is
 * identified by the pair and the same contentId may appear once under each of several categories.
 */
package com.braberel.manager.ui.inspection.bean;

import com.braberel.manager.core.db.AppDatabase;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;

/**
 * 装修巡检内容：a content item to check under a decoration inspection category.
 */
@Table(database = AppDatabase.class, name = "InspectionDecorationContent")
public class DecorationContentBean {
    /**
     * First half of the composite key; a row with this field null has an incomplete key.
     */
    @PrimaryKey
    @Column
    private String categoryId;
    @Column
    private String content;
    /**
     * Second half of the composite key, together with categoryId.
     */
    @PrimaryKey
    @Column
    private String contentId;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
}
