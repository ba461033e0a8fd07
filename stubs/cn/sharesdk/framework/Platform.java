/*
 * Records each share in ShareSDK.shares and calls onComplete at once, while real ShareSDK shares
 * through the platform and calls back later.
 */
package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK's share platform: share() records the share in ShareSDK.shares and
 * reports completion to the listener.
 */
public class Platform {
    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        ShareSDK.shares.add(new String[]{name, params.title, params.url});
        if (listener != null) {
            listener.onComplete(this, 9, null);
        }
    }

    /** What is shared. */
    public static class ShareParams {
        String title;
        String text;
        String imageUrl;
        String url;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
