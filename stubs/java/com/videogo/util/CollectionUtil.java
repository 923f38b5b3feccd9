/*
 * Stand-in for the EZVIZ open SDK's collection helper.
 */
package com.videogo.util;

import java.util.Collection;

public class CollectionUtil {

    private CollectionUtil() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
