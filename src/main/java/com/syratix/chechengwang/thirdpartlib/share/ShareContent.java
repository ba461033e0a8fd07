/*
 * Holds the four strings that ShareHelper copies into ShareSDK share params: title, text, image
 * URL and link. Nothing here checks them, so any of them may be null.
 */
package com.syratix.chechengwang.thirdpartlib.share;

/**
 * What is shared: title, text, image and link.
 */
public class ShareContent {
    private final String title;
    private final String text;
    private final String imageUrl;
    private final String url;

    /**
     * Arguments go in the order title, text, image URL, link; all four are strings, so swapped
     * arguments still compile.
     */
    public ShareContent(String title, String text, String imageUrl, String url) {
        this.title = title;
        this.text = text;
        this.imageUrl = imageUrl;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }
}
