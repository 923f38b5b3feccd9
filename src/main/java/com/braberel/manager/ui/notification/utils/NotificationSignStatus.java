/*
 * Holds the string code "1" for the to-sign notice status.
 */
package com.braberel.manager.ui.notification.utils;

public class NotificationSignStatus {
    public static final String TO_SIGN = "1";
}
