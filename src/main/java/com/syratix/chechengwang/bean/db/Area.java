package com.syratix.chechengwang.bean.db;

/**
 * A province (type 1), city (type 2) or district (type 3); parentId is the id of the area one
 * level up.
 */
public class Area {
    private long id;
    private String name;
    private long parentId;
    private int type;
    private String firstLetter;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getParentId() {
        return parentId;
    }

    public int getType() {
        return type;
    }

    public String getFirstLetter() {
        return firstLetter;
    }
}
