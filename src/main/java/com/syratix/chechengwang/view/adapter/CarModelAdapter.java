package com.syratix.chechengwang.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syratix.chechengwang.R;
import com.syratix.chechengwang.bean.CarModel;
import com.syratix.chechengwang.bean.CompareCarModelEntity;
import com.syratix.commonlib.utils.AppUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The models of a series. The default model is highlighted. The ask button is tagged true when
 * the model has a guide price, the compare button when the model is not in the compare list yet;
 * a button tagged false is dimmed.
 */
public class CarModelAdapter extends BaseQuickAdapter<CarModel> {
    private int defaultPosition;
    private final Set<String> compareIds = new HashSet<>();

    public CarModelAdapter(List<CarModel> data) {
        super(R.layout.item_car_model, data);
        addOnClickListener(R.id.btn_ask);
        addOnClickListener(R.id.iv_compare);
        addOnClickListener(R.id.iv_calc);
    }

    public void setDefaultPosition(int defaultPosition) {
        this.defaultPosition = defaultPosition;
    }

    public void setCompareModels(ArrayList<CompareCarModelEntity> compareModels) {
        compareIds.clear();
        if (compareModels != null) {
            for (CompareCarModelEntity entity : compareModels) {
                compareIds.add(String.valueOf(entity.getId()));
            }
        }
    }

    @Override
    protected void convert(View itemView, CarModel item, int position) {
        itemView.setBackgroundResource(position == defaultPosition ? R.color.bg_selected : R.color.white);
        ((TextView) itemView.findViewById(R.id.tv_model_name)).setText(item.getName());
        boolean hasPrice = !TextUtils.isEmpty(item.getPrice()) && !"暂无报价".equals(item.getPrice());
        ((TextView) itemView.findViewById(R.id.tv_model_price)).setText(hasPrice ? AppUtil.formatMoney(item.getPrice()) : "暂无报价");
        tag(itemView.findViewById(R.id.btn_ask), hasPrice);
        tag(itemView.findViewById(R.id.iv_compare), !compareIds.contains(item.getId()));
    }

    private void tag(View view, boolean active) {
        view.setTag(active);
        view.setAlpha(active ? 1f : 0.4f);
    }
}
