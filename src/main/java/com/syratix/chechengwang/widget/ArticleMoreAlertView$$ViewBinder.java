/*
 * Wires the ArticleMoreAlertView panel to its layout. bind looks up six views by id, stores them
 * in the dialog's fields, and gives nine views a click listener that forwards to the dialog's
 * single onClick, which tells the views apart by id. unbind clears the stored fields again. Every
 * lookup is required, so the layout passed as source must contain all of these ids.
 */
package com.syratix.chechengwang.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syratix.chechengwang.R;

public class ArticleMoreAlertView$$ViewBinder<T extends ArticleMoreAlertView> implements ButterKnife.ViewBinder<T> {

    /**
     * Each findRequiredView fails with the quoted description if the id is absent from source.
     * castView fails with the same text if the view is not of the field's type. So a renamed or
     * retyped layout view shows up here at bind time, not later as a null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.slideView = finder.castView((View) finder.findRequiredView(source, R.id.text_slide_view, "field 'slideView'"), R.id.text_slide_view, "field 'slideView'");
        target.llShare = finder.castView((View) finder.findRequiredView(source, R.id.ll_share, "field 'llShare'"), R.id.ll_share, "field 'llShare'");
        target.llSetting = finder.castView((View) finder.findRequiredView(source, R.id.ll_setting, "field 'llSetting'"), R.id.ll_setting, "field 'llSetting'");
        target.llText = finder.castView((View) finder.findRequiredView(source, R.id.ll_text, "field 'llText'"), R.id.ll_text, "field 'llText'");
        // tv_favour is both a field and a click target, so the view is looked up once and kept in
        // a local. That one lookup then serves the field and the listener.
        View favourView = (View) finder.findRequiredView(source, R.id.tv_favour, "field 'tvFavour' and method 'onClick'");
        target.tvFavour = finder.castView(favourView, R.id.tv_favour, "field 'tvFavour'");
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a fast double tap reaches onClick only once.
        favourView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View saveTrafficView = (View) finder.findRequiredView(source, R.id.tv_save_traffic, "field 'tvSaveTraffic' and method 'onClick'");
        target.tvSaveTraffic = finder.castView(saveTrafficView, R.id.tv_save_traffic, "field 'tvSaveTraffic'");
        saveTrafficView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_wechat, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            // From here on the views only need a click listener. No field is set, and the
            // description names just the method.
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_wechat_friend, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_qq, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_qq_zone, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tvAlertCancel, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_text_size, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.ll_content, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Only the six fields set in bind are nulled. The click listeners stay attached to their
     * views.
     */
    @Override
    public void unbind(T target) {
        target.slideView = null;
        target.llShare = null;
        target.llSetting = null;
        target.llText = null;
        target.tvFavour = null;
        target.tvSaveTraffic = null;
    }
}
