package com.syratix.chechengwang.bean;

/**
 * The four kinds of favourites.
 */
public enum FavourType {
    ARTICLE, SERIES, MODEL, WORD_OF_MOUTH
}
