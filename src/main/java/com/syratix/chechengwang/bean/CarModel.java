package com.syratix.chechengwang.bean;

/**
 * A model of a series. The group (e.g. "2017款 1.4T") heads the models listed under it.
 */
public class CarModel {
    private String id;
    private String name;
    private String price;
    private String group;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getGroup() {
        return group;
    }
}
