package com.braberel.manager.model.entity;

import com.braberel.manager.model.bean.ImageBean;
import java.util.ArrayList;
import java.util.List;

/**
 * One illegal parking record of a car: plate, when, the comment and the photos. Its photos
 * go to the picture viewer in an Intent.
 */
public class ImageData {

    private String plateNumber;
    private String createdAt;
    private String comment;
    private ArrayList<ImageBean> images;

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public ArrayList<ImageBean> getImages() {
        return images;
    }

    public void setImages(ArrayList<ImageBean> images) {
        this.images = images;
    }
}
