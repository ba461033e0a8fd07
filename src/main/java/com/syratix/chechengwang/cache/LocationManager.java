package com.syratix.chechengwang.cache;

import com.orhanobut.hawk.Hawk;
import com.syratix.chechengwang.bean.Location;

/**
 * The city the user chose, stored with Hawk under "location".
 */
public class LocationManager {
    /** The chosen city, null until one is chosen. */
    public static Location getLocation() {
        return Hawk.get("location");
    }

    public static void setLocation(Location location) {
        Hawk.put("location", location);
    }
}
