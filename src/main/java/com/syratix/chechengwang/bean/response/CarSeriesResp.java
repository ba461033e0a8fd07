package com.syratix.chechengwang.bean.response;

import com.syratix.chechengwang.bean.Brand;
import com.syratix.chechengwang.bean.CarModel;
import com.syratix.chechengwang.bean.EvaluateTag;

import java.util.ArrayList;

/**
 * The series answer of "car/series": header, tags, models per sale type, which links have
 * content, and the recommended series.
 */
public class CarSeriesResp {
    public String id;
    public String name;
    public String img;
    /** Guide price in yuan ("min-max"), or "暂无报价". */
    public String price;
    public String imgCount;
    public String level;
    public String extra;
    public String hotRank;
    public String shareUrl;
    public ArrayList<EvaluateTag> tags;
    /** Models on sale, out of sale and coming to sale (sale types 1, 2, 3). */
    public ArrayList<CarModel> onSale;
    public ArrayList<CarModel> outSale;
    public ArrayList<CarModel> comeSale;
    public boolean hasEvaluate;
    public boolean hasPic;
    public boolean hasNews;
    public boolean hasConfig;
    public boolean hasAgency;
    public ArrayList<Brand> recommend;

    /** The models of sale type 1, 2 or 3; never null. */
    public ArrayList<CarModel> models(int saleType) {
        ArrayList<CarModel> list = saleType == 1 ? onSale : saleType == 2 ? outSale : comeSale;
        return list == null ? new ArrayList<CarModel>() : list;
    }
}
