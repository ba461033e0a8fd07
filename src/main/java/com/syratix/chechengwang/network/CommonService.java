package com.syratix.chechengwang.network;

import com.syratix.chechengwang.bean.request.CarParamsByModelReq;
import com.syratix.chechengwang.bean.request.CarParamsBySeriesReq;
import com.syratix.chechengwang.bean.response.AddFavourResp;
import com.syratix.chechengwang.bean.response.AppHotUpdateResp;
import com.syratix.chechengwang.bean.response.AreaDataResp;
import com.syratix.chechengwang.bean.response.CarParamsResp;
import com.syratix.chechengwang.bean.response.CarSeriesResp;
import com.syratix.chechengwang.bean.response.FavourListResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The app's API: every call is a POST with a JSON body.
 */
public interface CommonService {

    /** Areas newer than "areav". */
    @POST("area")
    Observable<BaseModel<AreaDataResp>> getAreaData(@Body Map<String, String> params);

    /** Reports "clue_id". */
    @POST("clue")
    Observable<BaseModel> pushClueID(@Body Map<String, String> params);

    @POST("car/params")
    Observable<BaseModel<ArrayList<CarParamsResp.DataBean>>> getCarParams(@Body CarParamsBySeriesReq request);

    @POST("car/params")
    Observable<BaseModel<ArrayList<CarParamsResp.DataBean>>> getCarParams(@Body CarParamsByModelReq request);

    /** A series by "id", priced for "city". */
    @POST("car/series")
    Observable<BaseModel<CarSeriesResp>> getCarSeries(@Body Map<String, String> params);

    /** Adds a favourite: "uid", "colId", "type". */
    @POST("favour/add")
    Observable<BaseModel<AddFavourResp>> logFavour(@Body HashMap<String, String> params);

    /** All favourites of "uid". */
    @POST("favour/list")
    Observable<BaseModel<FavourListResp>> getFavour(@Body HashMap<String, String> params);

    /** Deletes the favourites whose remote ids are in "ids". */
    @POST("favour/delete")
    Observable<BaseModel> deleteFavour(@Body HashMap<String, List<String>> params);

    /** The patch for "channel" and "version". */
    @POST("hotupdate")
    Observable<BaseModel<AppHotUpdateResp>> hotUpdate(@Body HashMap<String, String> params);

    @POST("hotupdate/report")
    Observable<BaseModel> hotUpdateReport(@Body HashMap<String, String> params);
}
