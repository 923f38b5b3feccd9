/*
 * Holds the two string flag codes for service-order auto response.
 */
package com.braberel.manager.ui.order.constant;

public final class ServiceOrderAutoResponse {
    public static final String NO = "0";//不自动响应
    public static final String YES = "1";//自动响应
}
