/*
 * Common app and client fields inherited by the statistics and event-detail reports, each with an
 * HttpParam name equal to its field name.
 */
package com.ez.dclog.params;

import com.ez.network.anotation.HttpParam;

public class ERTCBaseParams {
    @HttpParam(name = "appId")
    public String appId; //应用id
    @HttpParam(name = "clnType")
    public int clnType; //客户端类型 ，1-Native 2-Web
    @HttpParam(name = "clnVer")
    public String clnVer;//客户端版本号
    @HttpParam(name = "hc")
    public String hc;//拓展标签
}
