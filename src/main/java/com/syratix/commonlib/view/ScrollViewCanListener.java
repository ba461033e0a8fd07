/*
 * Passes each scroll change on to one optional listener, after ScrollView has handled it.
 */
package com.syratix.commonlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its scroll position changes to a listener.
 */
public class ScrollViewCanListener extends ScrollView {
    /**
     * Only one listener is kept; setting another replaces it, and null stops reporting.
     */
    private ScrollViewListener listener;

    public ScrollViewCanListener(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // super runs first so the view's own scroll handling is done before the listener is
        // called.
        super.onScrollChanged(x, y, oldX, oldY);
        if (listener != null) {
            listener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }

    public interface ScrollViewListener {
        void onScrollChanged(ScrollViewCanListener scrollView, int x, int y, int oldX, int oldY);
    }
}
