package com.syratix.chechengwang.bean;

/**
 * Kept by AppCache as a whole; the screens that fill it are not part of this app slice.
 */
public class Contact {
}
