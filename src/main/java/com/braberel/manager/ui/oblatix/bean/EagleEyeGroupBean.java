/*
 * Holds a group's id and name with its cameras; the list is stored and handed out as the same
 * object, so a change made through the getter shows in the bean.
 */
package com.braberel.manager.ui.oblatix.bean;

import java.util.List;

/**
 * A group of surveillance cameras (such as a gate) with its cameras.
 */
public class EagleEyeGroupBean {

    private String groupId;
    private String groupName;
    /**
     * Null until set.
     */
    private List<EagleEyeCameraBean> cameraInfos;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<EagleEyeCameraBean> getCameraInfos() {
        return cameraInfos;
    }

    public void setCameraInfos(List<EagleEyeCameraBean> cameraInfos) {
        this.cameraInfos = cameraInfos;
    }
}
