/*
 * Stand-in for the WeCom (WeChat Work) SDK: a message exchanged with the WeCom client.
 */
package com.tencent.wework.api.model;

public abstract class BaseMessage {
}
