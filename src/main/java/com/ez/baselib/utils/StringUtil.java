/*
 * Checks whether a string is made only of one or more ASCII digits.
 */
package com.ez.baselib.utils;

public class StringUtil {
    public static boolean isNumber(String msg){
        boolean isNum = msg.matches("[0-9]{1,}");
        return isNum;
    }
}
