/*
 * Draws a count badge on top of the normal image after super.onDraw. setNum stores the count and
 * invalidates, so the badge is redrawn.
 */
package com.syratix.commonlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An icon with a red badge in its top right corner showing a count; no badge at 0.
 */
public class NumberImageView extends AppCompatImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int num;

    public NumberImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // 10 sp turned into pixels with the display's scaledDensity.
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setNum(int num) {
        this.num = num;
        invalidate();
    }

    public int getNum() {
        return num;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Negative counts are treated like 0 and draw nothing.
        if (num <= 0) {
            return;
        }
        // The radius is 0.8 times the text size. At scaledDensity 3 the text size is 30, r is 24
        // and the circle's centre is (width - 24, 24), so it touches the top and right edges.
        float r = paint.getTextSize() * 0.8f;
        float cx = getWidth() - r;
        paint.setColor(Color.RED);
        canvas.drawCircle(cx, r, r, paint);
        paint.setColor(Color.WHITE);
        // Counts above 99 show as "99", and the baseline is centred on the circle the same way as
        // the header text.
        canvas.drawText(num > 99 ? "99" : String.valueOf(num), cx, r - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
