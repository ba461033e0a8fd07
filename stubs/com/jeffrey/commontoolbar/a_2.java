package com.jeffrey.commontoolbar;

import android.view.View;

/**
 * Stand-in for CommonToolbar's menu click listener: called with the tapped item's id and view.
 */
public interface a_2 {
    void a(int viewId, View itemView);
}
