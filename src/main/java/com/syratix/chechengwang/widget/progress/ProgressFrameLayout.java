/*
 * Switches between the content, a spinner and a retry text by setting child visibility. The two
 * state views are created and added on the first show call. After that, mode 0 shows every child
 * except them, and modes 1 and 2 show only the chosen one.
 */
package com.syratix.chechengwang.widget.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syratix.chechengwang.R;

/**
 * Shows either its content (the children from the layout), a loading spinner, or an error text
 * whose tap retries.
 */
public class ProgressFrameLayout extends FrameLayout {
    private View loadingView;
    private TextView errorView;

    public ProgressFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the content (0), the spinner (1) or the error text (2). */
    private void show(int mode) {
        // Both state views are created together, so one null check covers both. Being added after
        // the children from the layout, they draw above them.
        if (loadingView == null) {
            loadingView = new ProgressBar(getContext());
            loadingView.setId(R.id.progress_loading);
            addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            errorView = new TextView(getContext());
            errorView.setId(R.id.progress_error);
            errorView.setGravity(Gravity.CENTER);
            errorView.setText("加载失败，点击重试");
            addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Any mode other than 1 or 2 gives null, which means the content.
        View state = mode == 1 ? loadingView : mode == 2 ? errorView : null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean stateView = child == loadingView || child == errorView;
            // With state null, content children become VISIBLE and both state views GONE.
            // Otherwise only the matching state view is VISIBLE and every content child is GONE.
            child.setVisibility((state == null ? !stateView : child == state) ? VISIBLE : GONE);
        }
    }

    public void showContent() {
        show(0);
    }

    public void showLoading() {
        show(1);
    }

    public void showError(OnClickListener retry) {
        show(2);
        // errorView exists only after the first show, so the listener is set after show(2), never
        // before it.
        errorView.setOnClickListener(retry);
    }
}
