/*
 * Holds one parking record as plain fields with getters and setters. No value is checked, parsed
 * or derived here.
 */
package com.braberel.manager.ui.query.bean;

import java.util.List;

/**
 * One illegal parking record of a car in the record list: plate, when, the comment, how it
 * was handled and its photos.
 */
public class OffenceAlbumBean {

    private String albumId;
    private String plateNumber;
    /**
     * Kept as text exactly as set, and not turned into a date here.
     */
    private String createAt;
    private String comment;
    /**
     * Free text as set, and no code list is checked against it.
     */
    private String handleResult;
    /**
     * Each photo is one string. The list is null until set, so readers must check it before
     * iterating.
     */
    private List<String> images;

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getHandleResult() {
        return handleResult;
    }

    public void setHandleResult(String handleResult) {
        this.handleResult = handleResult;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
