/*
 * Base request parameters: the constructor fills clientVersion and featureCode from BaseRTC, and
 * clientType comes from AppSpUtils. RestfulUtils reads these HttpParam fields together with those
 * that subclasses add.
 */
package com.ez.network;

import android.content.Context;

import com.ez.baselib.utils.AppSpUtils;
import com.ez.network.anotation.HttpParam;

/**
 * Parameters every request carries. Requests subclass it with their own HttpParam fields.
 */
public class BaseInfo {

    @HttpParam(name = "clientType")
    private int clientType = AppSpUtils.CLN_TYPE;

    @HttpParam(name = "clientVersion")
    private String clientVersion;

    @HttpParam(name = "featureCode")
    private String featureCode;

    public BaseInfo(Context context) {
        clientVersion = BaseRTC.getInstance().getVersion();
        featureCode = BaseRTC.getInstance().getHardwareCode(context);
    }
}
