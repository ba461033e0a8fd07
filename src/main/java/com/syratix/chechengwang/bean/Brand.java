package com.syratix.chechengwang.bean;

/**
 * A recommended series: its id, name, image and price text.
 */
public class Brand {
    private String id;
    private String name;
    private String img;
    private String price;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getPrice() {
        return price;
    }
}
