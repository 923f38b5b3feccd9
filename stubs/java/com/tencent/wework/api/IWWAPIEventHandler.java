/*
 * Stand-in for the WeCom (WeChat Work) SDK: receives WeCom's reply to a sent message.
 */
package com.tencent.wework.api;

import com.tencent.wework.api.model.BaseMessage;

public interface IWWAPIEventHandler {
    void handleResp(BaseMessage resp);
}
