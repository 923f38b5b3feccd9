/*
 * Holds the string codes for two dealing-feedback sources, owner and internal.
 */
package com.braberel.manager.ui.order.constant;

public final class DealingFeedbackType {
    public static final String OWNER = "1";//业主
    public static final String INTERNAL = "2";//内部
}
