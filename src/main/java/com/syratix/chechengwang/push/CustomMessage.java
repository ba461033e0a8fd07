package com.syratix.chechengwang.push;

/**
 * What a push message's JSON extra carries: its kind and the id of what it points at.
 */
public class CustomMessage {
    /** Kind of a message that points at a car series. */
    public static final String TYPE_SERIES = "series";

    public String type;
    public String id;
}
