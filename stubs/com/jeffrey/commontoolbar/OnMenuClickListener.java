package com.jeffrey.commontoolbar;

import android.view.View;

/**
 * Stand-in for CommonToolbar's menu click listener: called with the tapped item's id and view.
 */
public interface OnMenuClickListener {
    void onMenuClick(int viewId, View itemView);
}
