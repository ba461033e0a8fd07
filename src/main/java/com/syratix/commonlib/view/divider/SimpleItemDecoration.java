/*
 * Adds a divider below rows and, if asked, above the first row. getItemOffsets reserves the space
 * and onDraw paints the divider into it. Both use the same tests on adapter position, so space and
 * drawing match.
 */
package com.syratix.commonlib.view.divider;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a divider under each row; above the first row only with showTop, under the last only
 * with showBottom.
 */
public class SimpleItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final boolean showTop;
    private final boolean showBottom;

    SimpleItemDecoration(Drawable divider, boolean showTop, boolean showBottom) {
        this.divider = divider;
        this.showTop = showTop;
        this.showBottom = showBottom;
    }

    private int size() {
        // At least 1 px, so a drawable with no intrinsic height (-1, as a ColorDrawable reports)
        // still gives a 1 px line.
        return Math.max(1, divider.getIntrinsicHeight());
    }

    private boolean isLast(View view, RecyclerView parent) {
        // Needs an adapter on the RecyclerView. A view with position -1 never counts as last.
        return parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With 3 items and both flags false, positions 0 and 1 get a bottom gap and position 2
        // gets none.
        outRect.set(0, position == 0 && showTop ? size() : 0, 0, !isLast(view, parent) || showBottom ? size() : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == 0 && showTop) {
                // Drawn into the top offset reserved for the first row.
                divider.setBounds(child.getLeft(), child.getTop() - size(), child.getRight(), child.getTop());
                divider.draw(c);
            }
            if (!isLast(child, parent) || showBottom) {
                // Drawn into the bottom offset reserved in getItemOffsets, just below the child.
                divider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size());
                divider.draw(c);
            }
        }
    }
}
