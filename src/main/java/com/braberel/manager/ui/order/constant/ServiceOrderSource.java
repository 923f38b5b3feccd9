/*
 * Holds the string codes for two origins of a service order.
 */
package com.braberel.manager.ui.order.constant;

public final class ServiceOrderSource {
    public static final String OWNER_APP = "0";//业主APP
    public static final String WG_OWNER = "2";//维管端原业主
}
