/*
 * Stand-in for the WeCom (WeChat Work) SDK: a shared item with a title and description.
 */
package com.tencent.wework.api.model;

public abstract class WWMediaMessage extends WWBaseMessage {
    public String title;
    public String description;
}
