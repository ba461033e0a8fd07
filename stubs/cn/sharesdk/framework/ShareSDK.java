package cn.sharesdk.framework;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ShareSDK (not served on Maven Central): init, platform lookup, and a record of
 * every share as {platform, title, url} so a test can see it.
 */
public class ShareSDK {
    public static final List<String[]> shares = new ArrayList<>();
    private static Context context;

    public static void initSDK(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /** The named platform; fails before initSDK, as the real SDK does. */
    public static Platform getPlatform(String name) {
        if (context == null) {
            throw new IllegalStateException("ShareSDK not initialised");
        }
        return new Platform(name);
    }
}
