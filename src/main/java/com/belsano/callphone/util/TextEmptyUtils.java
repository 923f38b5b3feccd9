package com.belsano.callphone.util;

/**
 * True for null, empty or blank text.
 */
public class TextEmptyUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.toString().trim().length() == 0;
    }
}
