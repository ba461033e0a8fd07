package com.syratix.chechengwang.cache;

import com.orhanobut.hawk.Hawk;

/**
 * Stored settings read at start: the area data version and whether push is on.
 */
public class AreaVersionStore {

    /** The version of the cached areas; 0 when none are cached. */
    public static int getAreaVersion() {
        return Hawk.get("area_version", 0);
    }

    public static void setAreaVersion(int version) {
        Hawk.put("area_version", version);
    }

    /** On unless the user turned push off. */
    public static boolean isPushEnabled() {
        return Hawk.get("push_enabled", true);
    }
}
