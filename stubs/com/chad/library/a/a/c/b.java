package com.chad.library.a.a.c;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.chad.library.a.a.b_2;

/**
 * Stand-in for BRVAH's SimpleClickListener (com.chad.library.adapter.base.listener): a tap on a
 * row calls e(adapter, row, position); a tap on an enabled child view the adapter registered
 * calls c(adapter, child, position) instead.
 */
public abstract class b implements RecyclerView.OnItemTouchListener {
    private float downX, downY;

    public void e(b_2 adapter, View view, int position) {
    }

    public void c(b_2 adapter, View view, int position) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP
                && Math.hypot(e.getX() - downX, e.getY() - downY) < ViewConfiguration.get(rv.getContext()).getScaledTouchSlop()) {
            tap(rv, e.getX(), e.getY());
        }
        return false;
    }

    private void tap(RecyclerView rv, float x, float y) {
        View row = rv.findChildViewUnder(x, y);
        if (row == null || !(rv.getAdapter() instanceof b_2)) {
            return;
        }
        b_2 adapter = (b_2) rv.getAdapter();
        int position = rv.getChildAdapterPosition(row);
        Rect rect = new Rect();
        for (Object id : adapter.childIds()) {
            View child = row.findViewById((Integer) id);
            if (child != null && child.isShown() && child.isEnabled()) {
                child.getDrawingRect(rect);
                rv.offsetDescendantRectToMyCoords(child, rect);
                if (rect.contains((int) x, (int) y)) {
                    c(adapter, child, position);
                    return;
                }
            }
        }
        e(adapter, row, position);
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
