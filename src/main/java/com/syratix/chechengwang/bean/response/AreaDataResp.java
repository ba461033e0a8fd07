package com.syratix.chechengwang.bean.response;

import com.syratix.chechengwang.bean.db.Area;

import java.util.List;

/**
 * The areas newer than the version asked for, and the server's current area version.
 */
public class AreaDataResp {
    private List<Area> areas;
    private int areav;
    private boolean fromCache = true;

    public List<Area> getAreas() {
        return areas;
    }

    public int getAreav() {
        return areav;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }
}
