/*
 * Each public method picks one ShareSDK platform by its name and hands the content to share. share
 * copies the ShareContent fields into fresh ShareParams, looks up the platform, attaches the
 * listener and starts the share.
 */
package com.syratix.chechengwang.thirdpartlib.share;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * Shares a ShareContent to one platform through ShareSDK. The listener may be null.
 */
public class ShareHelper {

    public static void shareToWechat(Context context, ShareContent content, PlatformActionListener listener) {
        share("Wechat", content, listener);
    }

    public static void shareToWechatMoments(Context context, ShareContent content, PlatformActionListener listener) {
        share("WechatMoments", content, listener);
    }

    public static void shareToQQ(Context context, ShareContent content, PlatformActionListener listener) {
        share("QQ", content, listener);
    }

    public static void shareToQzone(Context context, ShareContent content, PlatformActionListener listener) {
        share("QZone", content, listener);
    }

    /**
     * The name must match a ShareSDK platform name exactly, as in "Wechat" or "QZone". The
     * listener is attached before share() is called, so callbacks from this share can reach it.
     */
    private static void share(String platformName, ShareContent content, PlatformActionListener listener) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(content.getTitle());
        params.setText(content.getText());
        params.setImageUrl(content.getImageUrl());
        params.setUrl(content.getUrl());
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(listener);
        platform.share(params);
    }
}
