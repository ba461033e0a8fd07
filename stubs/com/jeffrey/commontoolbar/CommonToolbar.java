package com.jeffrey.commontoolbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.appcompat.R;
import android.support.v7.content.res.AppCompatResources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Stand-in for com.jeffrey:commontoolbar's CommonToolbar: a bar with a back icon on the left
 * (a tap presses back) and menu items on the right. A tap on an item view that has no click
 * listener of its own goes to the menu click listener.
 */
public class CommonToolbar extends LinearLayout {
    private final ImageView left;
    private final LinearLayout right;
    private OnMenuClickListener listener;

    public CommonToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        left = new ImageView(context);
        left.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.abc_ic_ab_back_material));
        left.setPadding(pad, 0, pad, 0);
        left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        });
        addView(left, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        right = new LinearLayout(context);
        right.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        addView(right, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    /** The back icon. */
    public Drawable getLeftImage() {
        return left.getDrawable();
    }

    /** Shows the items' views on the right, in list order. */
    public void setRightMenu(List<MenuItem> items) {
        right.removeAllViews();
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (final MenuItem item : items) {
            final View view = item.getView(getContext());
            view.setPadding(pad, 0, pad, 0);
            if (!view.hasOnClickListeners()) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onMenuClick(item.getId(), view);
                        }
                    }
                });
            }
            right.addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.listener = listener;
    }

    /** A menu item: its id and its view. */
    public interface MenuItem {
        int getId();

        View getView(Context context);
    }

    /** A text menu item; getView always returns its one TextView. */
    public static class TextMenuItem implements MenuItem {
        private final int id;
        private String text;
        private TextView view;

        public TextMenuItem(int id, String text) {
            this.id = id;
            this.text = text;
        }

        @Override
        public int getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
            if (view != null) {
                view.setText(text);
            }
        }

        @Override
        public View getView(Context context) {
            if (view == null) {
                view = new TextView(context);
                view.setGravity(Gravity.CENTER);
                view.setText(text);
            }
            return view;
        }
    }
}
