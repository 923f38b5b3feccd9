/*
 * Stand-in for the WeCom (WeChat Work) SDK: a shared web page link with its thumbnail.
 */
package com.tencent.wework.api.model;

public class WWMediaLink extends WWMediaMessage {
    public String webpageUrl;
    public String thumbUrl;
}
