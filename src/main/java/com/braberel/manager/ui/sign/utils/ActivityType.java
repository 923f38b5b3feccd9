/*
 * Holds one string type code, DOLPHIN_PLAN, whose value is "2".
 */
package com.braberel.manager.ui.sign.utils;

public final class ActivityType {

    public static final String DOLPHIN_PLAN = "2";

}
