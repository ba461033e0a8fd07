package com.syratix.chechengwang.network;

/**
 * The server's answer: a code ("200" on success), a message and the data.
 */
public class BaseModel<T> {
    public String code;
    public String msg;
    public T data;
}
