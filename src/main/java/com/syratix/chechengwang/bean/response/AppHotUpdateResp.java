package com.syratix.chechengwang.bean.response;

/**
 * The patch for this channel and version: isOpen 0 means no patch is offered.
 */
public class AppHotUpdateResp {
    private int isOpen;
    private String newPatchVersion;
    private String hotUrl;

    public int getIsOpen() {
        return isOpen;
    }

    public String getNewPatchVersion() {
        return newPatchVersion;
    }

    public String getHotUrl() {
        return hotUrl;
    }
}
