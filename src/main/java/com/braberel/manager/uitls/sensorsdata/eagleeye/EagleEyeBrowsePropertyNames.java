/*
 * JSON property keys that trackEagleEyeBrowseEnd writes when it closes the timed eagle-eye browse
 * event.
 */
package com.braberel.manager.uitls.sensorsdata.eagleeye;

public final class EagleEyeBrowsePropertyNames {
    public static final String CAMERA_NAME = "cameraName";
    public static final String COMMUNITY_NAME = "communityName";
    public static final String GROUP_NAME = "groupName";
    public static final String IS_SUCCESS = "isSuccess";
}
