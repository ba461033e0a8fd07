package com.syratix.chechengwang.widget.moveAnim;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Flies a copy of a view's image to another view (e.g. a model to the compare icon) over the
 * activity's content, then removes the copy.
 */
public class MoveAnimHelper {
    private final ViewGroup overlay;

    private MoveAnimHelper(ViewGroup overlay) {
        this.overlay = overlay;
    }

    public static MoveAnimHelper attach(Activity activity) {
        return new MoveAnimHelper((ViewGroup) activity.findViewById(android.R.id.content));
    }

    public void startAnim(FlyAnimItem item) {
        final ImageView flyer = new ImageView(item.context);
        if (item.from instanceof ImageView) {
            flyer.setImageDrawable(((ImageView) item.from).getDrawable());
        }
        int[] from = new int[2];
        int[] to = new int[2];
        item.from.getLocationOnScreen(from);
        item.to.getLocationOnScreen(to);
        overlay.addView(flyer, new FrameLayout.LayoutParams(item.from.getWidth(), item.from.getHeight()));
        flyer.setTranslationX(from[0]);
        flyer.setTranslationY(from[1] + item.offsetY);
        flyer.animate().translationX(to[0]).translationY(to[1] + item.offsetY).scaleX(0.3f).scaleY(0.3f)
                .setDuration(500).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        overlay.removeView(flyer);
                    }
                }).start();
    }

    /** One flight: from which view to which, with a vertical offset added to both ends. */
    public static class FlyAnimItem {
        final View from;
        final View to;
        final Context context;
        final int offsetY;

        public FlyAnimItem(View from, View to, Context context, int offsetY) {
            this.from = from;
            this.to = to;
            this.context = context;
            this.offsetY = offsetY;
        }

        public FlyAnimItem build() {
            return this;
        }
    }
}
