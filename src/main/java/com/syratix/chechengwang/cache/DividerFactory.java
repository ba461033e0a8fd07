/*
 * Builds a RecyclerView item decoration from a drawable resource id, passing the showTop and
 * showBottom flags straight through to DividerBuilder.
 */
package com.syratix.chechengwang.cache;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

import com.syratix.commonlib.view.divider.DividerBuilder;

/**
 * Makes list dividers from a drawable resource.
 */
public class DividerFactory {
    public static RecyclerView.ItemDecoration createDivider(Context context, int drawableId, boolean showTop, boolean showBottom) {
        // The drawable is resolved against the given context's theme.
        return new DividerBuilder().divider(ContextCompat.getDrawable(context, drawableId))
                .showTop(showTop).showBottom(showBottom).build();
    }
}
