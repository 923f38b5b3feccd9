/*
 * Stand-in for the WeCom (WeChat Work) SDK: shared text.
 */
package com.tencent.wework.api.model;

public class WWMediaText extends WWMediaMessage {
    public String text;

    public WWMediaText(String text) {
        this.text = text;
    }
}
