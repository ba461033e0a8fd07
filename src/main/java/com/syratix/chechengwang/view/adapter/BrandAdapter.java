/*
 * Binds one Brand per row of item_brand: its image, its name and its price passed through
 * AppUtil.formatMoney.
 */
package com.syratix.chechengwang.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syratix.chechengwang.R;
import com.syratix.chechengwang.bean.Brand;
import com.syratix.commonlib.utils.AppUtil;

import java.util.List;

/**
 * The recommended series: image, name and price.
 */
public class BrandAdapter extends BaseQuickAdapter<Brand> {
    public BrandAdapter(List<Brand> data) {
        super(R.layout.item_brand, data);
    }

    @Override
    protected void convert(View itemView, Brand item, int position) {
        // The placeholder shows while the image loads. The request is tied to the row's context,
        // so Glide can follow that context's lifecycle.
        Glide.with(itemView.getContext()).load(item.getImg()).placeholder(R.drawable.ic_default_160_120)
                .into((ImageView) itemView.findViewById(R.id.iv_brand));
        ((TextView) itemView.findViewById(R.id.tv_brand_name)).setText(item.getName());
        ((TextView) itemView.findViewById(R.id.tv_brand_price)).setText(AppUtil.formatMoney(item.getPrice()));
    }
}
