package com.syratix.commonlib.utils;

import java.util.Collection;

/**
 * Small checks on values.
 */
public class CheckUtil {

    /** True for a null or empty collection. */
    public static boolean isCollectionEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
