/*
 * Request header fields named by HttpParam. Each instance copies the current access token from
 * BaseRTC when it is created.
 */
package com.ez.network;

import com.ez.network.anotation.HttpParam;

public class HeaderInfo {
    @HttpParam(name = "accessToken")
    private String accessToken;

    @HttpParam(name = "VTM_ASSIGN_TYPE")
    private String vtmAssignType = "1";

        {
            accessToken = BaseRTC.getInstance().getAccessToken();
        }
}
