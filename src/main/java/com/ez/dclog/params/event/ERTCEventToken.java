/*
 * Token event data, holding app id, token and error code in one lazily created shared instance.
 * Setters write through getInstance() and return it for chaining.
 */
package com.ez.dclog.params.event;

import com.ez.network.anotation.HttpParam;

public class ERTCEventToken {
    private static ERTCEventToken eventToken;

    @HttpParam(name = "appID")
    public String appID;   //AppID
    @HttpParam(name = "token")
    public String token;   //Token
    @HttpParam(name = "errorCode")
    public String errorCode;   //错误码

    /**
     * Returns the same object after the first call.
     */
    public static ERTCEventToken getInstance(){
        if(eventToken == null){
            eventToken = new ERTCEventToken();
        }
        return eventToken;
    }

    public ERTCEventToken setAppID(String appID){
        getInstance().appID = appID;
        return getInstance();
    }

    /**
     * The token stays on the shared instance afterwards, since nothing here clears it.
     */
    public ERTCEventToken setToken(String token){
        getInstance().token = token;
        return getInstance();
    }

    public ERTCEventToken setErrorCode(String errorCode){
        getInstance().errorCode = errorCode;
        return getInstance();
    }
}
