package com.syratix.chechengwang.bean.response;

/**
 * The start-screen advert, kept by AppCache as a whole; the screen that shows it is not part of
 * this app slice.
 */
public class AdResp {
}
