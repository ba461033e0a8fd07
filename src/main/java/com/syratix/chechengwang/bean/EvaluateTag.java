package com.syratix.chechengwang.bean;

/**
 * A word-of-mouth tag: its name, how many users gave it, and its type ("3" is a liked tag).
 */
public class EvaluateTag {
    private String name;
    private String num;
    private String type;

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getType() {
        return type;
    }
}
