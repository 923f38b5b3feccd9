/*
 * Stand-in for the WeCom (WeChat Work) SDK: a message the app sends, with the sending app's
 * package, name and WeCom ids.
 */
package com.tencent.wework.api.model;

public abstract class WWBaseMessage extends BaseMessage {
    public String appPkg;
    public String appName;
    public String appId;
    public String agentId;
}
