/*
 * Collects a divider drawable and two edge flags and passes them to SimpleItemDecoration's
 * package-private constructor.
 */
package com.syratix.commonlib.view.divider;

import android.graphics.drawable.Drawable;

/**
 * Builds a SimpleItemDecoration from a divider drawable and whether the outer edges get one.
 */
public class DividerBuilder {
    /**
     * The divider must be set before the decoration is used, since its size and drawing read it.
     */
    private Drawable divider;
    /**
     * Both edge flags default to false, so the outer edges get no divider unless asked for.
     */
    private boolean showTop;
    private boolean showBottom;

    public DividerBuilder divider(Drawable divider) {
        this.divider = divider;
        return this;
    }

    public DividerBuilder showTop(boolean showTop) {
        this.showTop = showTop;
        return this;
    }

    public DividerBuilder showBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    public SimpleItemDecoration build() {
        return new SimpleItemDecoration(divider, showTop, showBottom);
    }
}
