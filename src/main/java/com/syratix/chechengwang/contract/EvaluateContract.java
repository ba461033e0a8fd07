/*
 * Pairs the car evaluation screen's presenter with its view. The presenter keeps the selected tab,
 * sale type, location and current car model, and it loads evaluation, comparison and favourite
 * data. The view shows the header details, tags, model lists, tab and filter availability, and
 * messages. Beyond the LoadingContract hooks, the presenter also declares destroy and canGoBack.
 */
package com.syratix.chechengwang.contract;

import com.syratix.chechengwang.base.BaseView;
import com.syratix.chechengwang.bean.Brand;
import com.syratix.chechengwang.bean.CarModel;
import com.syratix.chechengwang.bean.CompareCarModelEntity;
import com.syratix.chechengwang.bean.EvaluateTag;
import com.syratix.chechengwang.bean.Location;

import java.util.ArrayList;

public interface EvaluateContract {
    interface View extends BaseView, LoadingContract.View {
        /**
         * Prices, image counts and hot numbers all arrive as strings.
         */
        void showEvaluateDetail(String headImgUrl, String carSeriesName, String priceGuide, String carImgCount,
                                String carSeriesModel, String carSeriesExtra, String carSeriesHotNum);

        void showEvaluateTags(ArrayList<EvaluateTag> tags);

        /**
         * The list comes with an int position, passed along with the models.
         */
        void showCarModels(ArrayList<CarModel> carModels, int position);

        /**
         * There is one flag for each sale tab: on sale, off sale and coming soon.
         */
        void showTabState(boolean hasOnSale, boolean hasOutSale, boolean hasComeSale);

        void showFilterState(boolean hasEvaluate, boolean hasPic, boolean hasInformation,
                             boolean hasConfig, boolean hasAgency);

        void showCompareModels(ArrayList<CompareCarModelEntity> carModels);

        void showFavourMessage(String message);

        void showLoadError(boolean failed);

        void showBrands(ArrayList<Brand> brands);

        void showCityName(String cityName);
    }

    interface Presenter extends LoadingContract.Presenter {

        void setTabIndex(int position);

        void share(android.support.v7.app.AppCompatActivity activity);

        void setLocation(Location currentCity);

        boolean isSameModel(CarModel carModel);

        void loadEvaluateData();

        CarModel getCurrentCarModel();

        boolean isLoggedIn();

        String getCityName();

        void clearSelection();

        void loadData();

        void destroy();

        void selectSaleType(int saleType);

        /**
         * Returns a boolean, so the caller learns the outcome of adding a model for comparison.
         */
        boolean addCompareModel(CarModel carModel);

        void loadCompareModels();

        void refreshFavoriteState();

        boolean canGoBack();

        void toggleFavorite();
    }

}
