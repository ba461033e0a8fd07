/*
 * Pairs the car comparison screen's presenter with its view. The presenter keeps the current
 * selection (brand, series, model, city and location) and exposes it through getters, which the
 * view side can read back when it builds further requests. The view draws map positions, brand and
 * agency lists, prices, titles and filter visibility. Both sides extend LoadingContract for the
 * onStart/onStop and setLoading hooks.
 */
package com.syratix.chechengwang.contract;

import com.baidu.mapapi.model.LatLng;
import com.syratix.chechengwang.base.BaseView;
import com.syratix.chechengwang.bean.Agency;
import com.syratix.chechengwang.bean.Brand;
import com.syratix.chechengwang.bean.CarModel;
import com.syratix.chechengwang.bean.CompareCarModelEntity;
import com.syratix.chechengwang.bean.Location;

import java.util.ArrayList;
import java.util.List;

public interface CarCompareContract {
    interface View extends BaseView, LoadingContract.View {
        void showLoading();

        /**
         * The boolean tells the view which kind of marker to draw for this position.
         */
        void showAgencyOnMap(Agency agency, LatLng latLng, boolean isAgency);

        void showBrands(ArrayList<Brand> brands);

        void showAgencies(ArrayList<Agency> agencies, boolean withAgencies, String cityName);

        void moveMapTo(LatLng location);

        /**
         * The minimum and maximum prices arrive as strings.
         */
        void showPrice(String min, String max);

        void showCompareTitle(String brandName, String seriesName, String modelName);

        /**
         * There is one flag for each filter row: brands, series, models and cities.
         */
        void showFilterState(boolean showBrands, boolean showSeries, boolean showModels, boolean showCities);

        void setRefreshing(boolean refreshing);

        void showCompareModels(ArrayList<CompareCarModelEntity> novaModels);

        void showError(String message);

        void showCityName(String cityName);

        void showSeriesName(String seriesName);

        void showModelName(String modelName);
    }

    interface Presenter extends LoadingContract.Presenter {
        void attachActivity(android.support.v7.app.AppCompatActivity activity);

        /**
         * Location and city are set separately. isLocationReady lets callers check for a location
         * before relying on it.
         */
        void setLocation(Location location);

        void setCity(String city);

        void loadCompareData();

        void setBrandId(String brandId);

        String getBrandId();

        String getSeriesId();

        String getModelId();

        String getCityName();

        void clearSelection();

        /**
         * Model ids and model names come back as two separate string lists.
         */
        ArrayList<String> getCompareModelIds();

        ArrayList<String> getCompareModelNames();

        String getPriceRange();

        String getSortType();

        void refreshAgencies();

        List<Agency> getAgencies();

        boolean isLocationReady();

        CarModel getCurrentCarModel();
    }
}
