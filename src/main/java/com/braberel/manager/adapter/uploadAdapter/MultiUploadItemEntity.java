package com.braberel.manager.adapter.uploadAdapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One item of UploadAdapter: type 1 is the add button, type 2 a picture with its url.
 */
public class MultiUploadItemEntity implements MultiItemEntity {

    public static final int TYPE_ADD = 1;
    public static final int TYPE_PICTURE = 2;

    private int itemType;
    private String url;

    public MultiUploadItemEntity(int itemType) {
        this.itemType = itemType;
    }

    public MultiUploadItemEntity(String url) {
        this.itemType = TYPE_PICTURE;
        this.url = url;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The pictures of urls, with the add button in front or at the end while fewer than maxPic
     * pictures are there.
     */
    public static List<MultiUploadItemEntity> newMultiList(boolean isInFront, int maxPic, List<String> urls) {
        List<MultiUploadItemEntity> list = new ArrayList<>();
        if (urls != null) {
            for (String url : urls) {
                list.add(new MultiUploadItemEntity(url));
            }
        }
        if (list.size() < maxPic) {
            if (isInFront) {
                list.add(0, new MultiUploadItemEntity(TYPE_ADD));
            } else {
                list.add(new MultiUploadItemEntity(TYPE_ADD));
            }
        }
        return list;
    }

    /**
     * Number of pictures (the add button left out).
     */
    public static int getPicSize(List<MultiUploadItemEntity> list) {
        int size = 0;
        if (list != null) {
            for (MultiUploadItemEntity item : list) {
                if (item.getItemType() == TYPE_PICTURE) {
                    size++;
                }
            }
        }
        return size;
    }
}
