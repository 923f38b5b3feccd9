/*
 * Unsubscribe event data as a plain holder, with no shared instance, unlike the subscribe event.
 */
package com.ez.dclog.params.event;

import com.ez.network.anotation.HttpParam;

public class ERTCEventUnSubscribe {
    @HttpParam(name = "PeerID")
    public String PeerID; //用户
    @HttpParam(name = "reason")
    public String reason; //取消订阅原因
}
