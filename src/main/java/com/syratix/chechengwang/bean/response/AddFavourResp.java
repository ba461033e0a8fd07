package com.syratix.chechengwang.bean.response;

/**
 * The server's id for a favourite just added.
 */
public class AddFavourResp {
    private String remoteID;

    public String getRemoteID() {
        return remoteID;
    }
}
