package com.braberel.manager.uitls;

import java.util.List;

/**
 * Helpers for lists that may be null.
 */
public class ListUtils {

    /** True for a null list and for a list with no items. */
    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
