/*
 * Category codes sent as maintCategory: NORMAL is "1", ELEVATOR is "2".
 */
package com.braberel.manager.ui.maintain.utils;

public final class MaintCategory {

    public static final String NORMAL = "1";
    public static final String ELEVATOR = "2";
}
