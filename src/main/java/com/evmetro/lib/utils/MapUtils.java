/*
 * Static null-safe emptiness check for maps; null counts as empty.
 */
package com.evmetro.lib.utils;

import java.util.Map;

public class MapUtils {

    private MapUtils() {
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
