package com.syratix.chechengwang.base;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base screen: once the layout is set, its views are bound and initData() runs.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
        initData();
    }

    public abstract void initData();

    /**
     * Whether the screen may be closed by a swipe; on by default.
     */
    protected boolean allowsSwipeBack() {
        return true;
    }

    /**
     * The system status bar height in pixels, 0 when the system names none.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
