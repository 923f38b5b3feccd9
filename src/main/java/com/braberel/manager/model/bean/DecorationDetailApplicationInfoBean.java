package com.braberel.manager.model.bean;

import com.braberel.manager.uitls.ValueConstant;

import java.io.Serializable;
import java.util.List;

/**
 * One document section of a decoration application: its type (ValueConstant.DecorationImgType)
 * and its image urls. Passed to DecorationDetailApplicationEditActivity in the Intent.
 */
public class DecorationDetailApplicationInfoBean implements Serializable {

    private String titleId;
    private List<String> urls;

    public DecorationDetailApplicationInfoBean(String titleId, List<String> urls) {
        this.titleId = titleId;
        this.urls = urls;
    }

    public String getTitleId() {
        return titleId;
    }

    public List<String> getUrls() {
        return urls;
    }

    public String getTitle() {
        return ValueConstant.DecorationImgType.getTypeValue(titleId);
    }

    /**
     * "count/max" of the section's images.
     */
    public String getPicSize() {
        int size = urls == null ? 0 : urls.size();
        return size + "/" + ValueConstant.DecorationImgType.getTypeMaxImage(titleId);
    }
}
