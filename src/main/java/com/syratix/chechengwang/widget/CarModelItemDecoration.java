/*
 * Reserves a strip above each row that opens a new group and paints that group's text in it. The
 * header method decides whether a position opens a group, and both getItemOffsets and onDraw call
 * it, so the space reserved and the strip drawn agree. The list is held by reference, and
 * setCarModels swaps it for a new one. The setters return this so they can be chained. Height
 * starts at 0, so until setHeight is called no space is reserved and the strip has no height.
 */
package com.syratix.chechengwang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.syratix.chechengwang.bean.CarModel;

import java.util.List;

/**
 * Draws a group header (the model's group text) above the first model of each group.
 * Colours are taken as opaque RGB.
 */
public class CarModelItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint();
    private List<CarModel> carModels;
    private int height;

    public CarModelItemDecoration(Context context, List<CarModel> carModels) {
        this.carModels = carModels;
    }

    public void setCarModels(List<CarModel> carModels) {
        this.carModels = carModels;
    }

    public CarModelItemDecoration setHeight(int height) {
        this.height = height;
        return this;
    }

    public CarModelItemDecoration setTextSize(int textSize) {
        textPaint.setTextSize(textSize);
        return this;
    }

    public CarModelItemDecoration setTextColor(int color) {
        // OR-ing 0xff000000 sets the alpha byte to 255, so 0x333333 becomes 0xff333333 and is not
        // drawn fully transparent.
        textPaint.setColor(0xff000000 | color);
        return this;
    }

    public CarModelItemDecoration setBackgroundColor(int color) {
        bgPaint.setColor(0xff000000 | color);
        return this;
    }

    /** The header text above this position, or null when it continues the previous group. */
    private String header(int position) {
        // getChildAdapterPosition gives -1 (NO_POSITION) for a view whose adapter position is
        // unknown, and this bounds check turns that into "no header".
        if (carModels == null || position < 0 || position >= carModels.size()) {
            return null;
        }
        String group = carModels.get(position).getGroup();
        // The && binds tighter than ||, so an empty group never gets a header, and otherwise a row
        // gets one unless the row before it has the same group; groups A, A, B give headers at
        // positions 0 and 2.
        if (TextUtils.isEmpty(group) || position > 0 && group.equals(carModels.get(position - 1).getGroup())) {
            return null;
        }
        return group;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the top offset is set, which pushes the row down by exactly the strip that onDraw
        // paints above it.
        outRect.set(0, header(parent.getChildAdapterPosition(view)) != null ? height : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            String text = header(parent.getChildAdapterPosition(child));
            if (text != null) {
                // The strip fills the gap getItemOffsets left, from height pixels above the
                // child's top down to that top.
                int top = child.getTop() - height;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), child.getTop(), bgPaint);
                // The text is inset half a strip height from the left. Ascent is negative and
                // descent positive, so taking away their half-sum centres the glyphs: with height
                // 40, ascent -30 and descent 8, the baseline is top + 20 + 11 = top + 31.
                c.drawText(text, parent.getPaddingLeft() + height / 2f,
                        top + height / 2f - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
            }
        }
    }
}
