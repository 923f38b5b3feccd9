package com.braberel.manager.ui.oblatix.bean;

import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.core.util.LoginInfoManager;

/**
 * The request body that turns a camera's stream on the video box on or off: the command
 * ("play"), the camera (deviceId) and its manufacturer code; init() fills in the session
 * (token and current community) the box service needs.
 */
public class UamaBoxPlayerBean {

    private String token;
    private String communityId;
    private String cmd;
    private String deviceId;
    private String manufacturer;

    public void init() {
        token = LMManagerSharePref.getToken();
        communityId = LoginInfoManager.getCurrentCommunityId();
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }
}
