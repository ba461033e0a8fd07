/*
 * Keeps the cars picked for comparison in the app's local DAO session and asks the server for
 * their parameter tables, either for a whole series or for chosen models. Local writes run at once
 * on the calling thread. The fetch methods only build the request and return an Observable that
 * the caller subscribes to.
 */
package com.syratix.chechengwang.repository;

import com.syratix.chechengwang.base.AppLike;
import com.syratix.chechengwang.bean.CompareCarModelEntity;
import com.syratix.chechengwang.bean.CompareCarModelEntityDao;
import com.syratix.chechengwang.bean.request.CarParamsByModelReq;
import com.syratix.chechengwang.bean.request.CarParamsBySeriesReq;
import com.syratix.chechengwang.bean.response.CarParamsResp;
import com.syratix.chechengwang.network.ApiManager;
import com.syratix.chechengwang.network.BaseModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;

public class CompareCarRepository {
    /**
     * Stamps the entry with the current time and the flag set to true. insertOrReplace means
     * re-adding the same id overwrites the row and its insert time, which moves it to the top of
     * loadCompareCarModels.
     */
    public CompareCarModelEntity addCompareCarModel(long id, String name, String imgUrl) {
        CompareCarModelEntity compareCarModelEntity = new CompareCarModelEntity(id, name, imgUrl, true, new Date());
        AppLike.getInstance().getmDaoSession().insertOrReplace(compareCarModelEntity);
        return compareCarModelEntity;
    }

    public Observable<List<CompareCarModelEntity>> loadCompareCarModels(){
        // Newest first by insert time, the order that addCompareCarModel refreshes on each re-add.
        return AppLike.getInstance().getmDaoSession().getCompareCarModelEntityDao().queryBuilder().orderDesc(CompareCarModelEntityDao.Properties.InsertTime).rx().list();
    }

    public Observable<BaseModel<ArrayList<CarParamsResp.DataBean>>> fetchCarParamsBySeries(String seriesId){
        CarParamsBySeriesReq request = new CarParamsBySeriesReq(seriesId);
        return ApiManager.getmCommonService().getCarParams(request);
    }

    public Observable<BaseModel<ArrayList<CarParamsResp.DataBean>>> fetchCarParamsByModels(ArrayList<String> modelIds){
        CarParamsByModelReq request = new CarParamsByModelReq(modelIds);
        return ApiManager.getmCommonService().getCarParams(request);
    }

    public void saveCompareCarModel(CompareCarModelEntity compareCarModelEntity) {
        AppLike.getInstance().getmDaoSession().getCompareCarModelEntityDao().insertOrReplace(compareCarModelEntity);
    }

    /**
     * All given keys are deleted in one transaction.
     */
    public void deleteCompareCarModels(Iterable<Long> compareModelKeys) {
        AppLike.getInstance().getmDaoSession().getCompareCarModelEntityDao().deleteByKeyInTx(compareModelKeys);
    }
}
