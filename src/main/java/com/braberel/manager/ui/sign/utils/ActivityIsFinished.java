/*
 * Holds two string flag constants: YES is "1" and NO is "0".
 */
package com.braberel.manager.ui.sign.utils;

public final class ActivityIsFinished {

    public static final String YES = "1";
    public static final String NO = "0";

}
