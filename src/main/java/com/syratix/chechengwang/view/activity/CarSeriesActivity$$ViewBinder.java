/*
 * Fills the view fields of a CarSeriesActivity from its layout and wires the clickable views to
 * the activity's single onClick. bind must run after the layout is in place, and it fills 27
 * fields. Nine views send their clicks to onClick, and one of them, tv_evaluate_all, has no field
 * at all. unbind sets the same 27 fields back to null. The activity must then stop using them,
 * although the click listeners stay attached to the views.
 */
package com.syratix.chechengwang.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syratix.chechengwang.R;

/**
 * Binds the fields and click handlers of CarSeriesActivity; every id is in activity_car_series.
 */
public class CarSeriesActivity$$ViewBinder<T extends CarSeriesActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * source is what the finder searches for the ids. findRequiredView fails with an error naming
     * the quoted description when an id is absent. castView fails the same way when the view does
     * not fit the field's type, so layout changes show up here at bind time.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One debounced listener serves all click targets; they all call onClick.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            // Because all click targets share this one listener, a tap on one view is dropped when
            // another tap was handled just before it. That holds until the re-enable that was
            // posted after the earlier tap has run.
            @Override
            public void doClick(View view) {
                // onClick gets the tapped view, so the activity must tell the targets apart by the
                // view's id.
                target.onClick(view);
            }
        };
        // Reused by every binding that needs both a field and a click listener. The same view gets
        // the cast and the listener.
        View view;
        // ivHead is one of the nine click targets, so its view is kept in a local to attach the
        // listener after the cast.
        view = (View) finder.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onClick'");
        target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
        view.setOnClickListener(click);
        // The field is bound to the layout's own root id, activity_car_series, so the root view
        // must carry that id.
        target.mParentSv = finder.castView((View) finder.findRequiredView(source, R.id.activity_car_series, "field 'mParentSv'"), R.id.activity_car_series, "field 'mParentSv'");
        target.mToolbar = finder.castView((View) finder.findRequiredView(source, R.id.layout_toolbar, "field 'mToolbar'"), R.id.layout_toolbar, "field 'mToolbar'");
        target.tvCarSeriesName = finder.castView((View) finder.findRequiredView(source, R.id.tv_car_series_name, "field 'tvCarSeriesName'"), R.id.tv_car_series_name, "field 'tvCarSeriesName'");
        target.tvCarSeriesHotNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_car_series_hot_num, "field 'tvCarSeriesHotNum'"), R.id.tv_car_series_hot_num, "field 'tvCarSeriesHotNum'");
        target.flTags = finder.castView((View) finder.findRequiredView(source, R.id.rl_tags, "field 'flTags'"), R.id.rl_tags, "field 'flTags'");
        target.llTags = finder.castView((View) finder.findRequiredView(source, R.id.ll_tags, "field 'llTags'"), R.id.ll_tags, "field 'llTags'");
        target.tvPriceGuide = finder.castView((View) finder.findRequiredView(source, R.id.tv_price_guide, "field 'tvPriceGuide'"), R.id.tv_price_guide, "field 'tvPriceGuide'");
        target.tvImgCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_img_count, "field 'tvImgCount'"), R.id.tv_img_count, "field 'tvImgCount'");
        target.tvCarModel = finder.castView((View) finder.findRequiredView(source, R.id.tv_car_model, "field 'tvCarModel'"), R.id.tv_car_model, "field 'tvCarModel'");
        target.rvCarModel = finder.castView((View) finder.findRequiredView(source, R.id.rv_car_model, "field 'rvCarModel'"), R.id.rv_car_model, "field 'rvCarModel'");
        // The five tab-like text views from here to tv_agency all follow the same pattern: field,
        // then the shared listener.
        view = (View) finder.findRequiredView(source, R.id.tv_evaluate, "field 'tvEvaluate' and method 'onClick'");
        target.tvEvaluate = finder.castView(view, R.id.tv_evaluate, "field 'tvEvaluate'");
        view.setOnClickListener(click);
        view = (View) finder.findRequiredView(source, R.id.tv_config, "field 'tvConfig' and method 'onClick'");
        target.tvConfig = finder.castView(view, R.id.tv_config, "field 'tvConfig'");
        view.setOnClickListener(click);
        view = (View) finder.findRequiredView(source, R.id.tv_information, "field 'tvInformation' and method 'onClick'");
        target.tvInformation = finder.castView(view, R.id.tv_information, "field 'tvInformation'");
        view.setOnClickListener(click);
        view = (View) finder.findRequiredView(source, R.id.tv_picture, "field 'tvPicture' and method 'onClick'");
        target.tvPicture = finder.castView(view, R.id.tv_picture, "field 'tvPicture'");
        view.setOnClickListener(click);
        view = (View) finder.findRequiredView(source, R.id.tv_agency, "field 'tvAgency' and method 'onClick'");
        target.tvAgency = finder.castView(view, R.id.tv_agency, "field 'tvAgency'");
        view.setOnClickListener(click);
        view = (View) finder.findRequiredView(source, R.id.btn_top_ask, "field 'btnTopAsk' and method 'onClick'");
        target.btnTopAsk = finder.castView(view, R.id.btn_top_ask, "field 'btnTopAsk'");
        view.setOnClickListener(click);
        // Plain field bindings like this one attach no listener, so taps on these views never
        // reach onClick.
        target.rvRecommendSeries = finder.castView((View) finder.findRequiredView(source, R.id.rv_recommend_series, "field 'rvRecommendSeries'"), R.id.rv_recommend_series, "field 'rvRecommendSeries'");
        target.llRecommend = finder.castView((View) finder.findRequiredView(source, R.id.ll_recommend, "field 'llRecommend'"), R.id.ll_recommend, "field 'llRecommend'");
        view = (View) finder.findRequiredView(source, R.id.btn_bottom_ask, "field 'btnBottomAsk' and method 'onClick'");
        target.btnBottomAsk = finder.castView(view, R.id.btn_bottom_ask, "field 'btnBottomAsk'");
        view.setOnClickListener(click);
        target.ivToolbarBg = finder.castView((View) finder.findRequiredView(source, R.id.iv_toolbar_bg, "field 'ivToolbarBg'"), R.id.iv_toolbar_bg, "field 'ivToolbarBg'");
        target.progressFrameLayout = finder.castView((View) finder.findRequiredView(source, R.id.fl_parent, "field 'progressFrameLayout'"), R.id.fl_parent, "field 'progressFrameLayout'");
        target.rgSale = finder.castView((View) finder.findRequiredView(source, R.id.rg_sale, "field 'rgSale'"), R.id.rg_sale, "field 'rgSale'");
        target.rbOnSale = finder.castView((View) finder.findRequiredView(source, R.id.rb_on_sale, "field 'rbOnSale'"), R.id.rb_on_sale, "field 'rbOnSale'");
        target.rbOutSale = finder.castView((View) finder.findRequiredView(source, R.id.rb_out_sale, "field 'rbOutSale'"), R.id.rb_out_sale, "field 'rbOutSale'");
        target.rbComeSale = finder.castView((View) finder.findRequiredView(source, R.id.rb_come_sale, "field 'rbComeSale'"), R.id.rb_come_sale, "field 'rbComeSale'");
        target.rlTopImg = finder.castView((View) finder.findRequiredView(source, R.id.rl_top_img, "field 'rlTopImg'"), R.id.rl_top_img, "field 'rlTopImg'");
        // Bound only for its click. There is no field, so unbind has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.tv_evaluate_all, "method 'onClick'");
        view.setOnClickListener(click);
    }

    /**
     * Clears exactly the fields that bind set. A field added to bind must also be added here, or
     * the activity keeps holding that view after unbind.
     */
    @Override
    public void unbind(T target) {
        target.ivHead = null;
        target.mParentSv = null;
        target.mToolbar = null;
        target.tvCarSeriesName = null;
        target.tvCarSeriesHotNum = null;
        target.flTags = null;
        target.llTags = null;
        target.tvPriceGuide = null;
        target.tvImgCount = null;
        target.tvCarModel = null;
        target.rvCarModel = null;
        target.tvEvaluate = null;
        target.tvConfig = null;
        target.tvInformation = null;
        target.tvPicture = null;
        target.tvAgency = null;
        target.btnTopAsk = null;
        target.rvRecommendSeries = null;
        target.llRecommend = null;
        target.btnBottomAsk = null;
        target.ivToolbarBg = null;
        target.progressFrameLayout = null;
        target.rgSale = null;
        target.rbOnSale = null;
        target.rbOutSale = null;
        target.rbComeSale = null;
        target.rlTopImg = null;
    }
}
