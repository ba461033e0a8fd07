package com.syratix.chechengwang.contract;

import com.syratix.chechengwang.base.BaseView;
import com.syratix.chechengwang.bean.Brand;
import com.syratix.chechengwang.bean.CarModel;
import com.syratix.chechengwang.bean.CompareCarModelEntity;
import com.syratix.chechengwang.bean.EvaluateTag;
import com.syratix.chechengwang.bean.Location;

import java.util.ArrayList;

/**
 * Contract for the evaluate screen. Its view and presenter share the LoadingContract lifecycle.
 */
public interface EvaluateContract {
    interface View2 extends BaseView, LoadingContract.View2 {
        void showEvaluateDetail(String brandName, String seriesName, String modelName,
                                String priceDesc, String experienceDesc, String userName, String date);

        void showEvaluateTags(ArrayList<EvaluateTag> tags);

        /**
         * The list arrives together with a position into that list.
         */
        void showCarModels(ArrayList<CarModel> carModels, int position);

        /**
         * Exactly three tab flags are passed, one per tab.
         */
        void showTabState(boolean isPing, boolean isShi, boolean isYou);

        void showFilterState(boolean showJiage, boolean showPinpai, boolean showChexi,
                             boolean showCheling, boolean showPaixu);

        void showCompareModels(ArrayList<CompareCarModelEntity> carModels);

        void showCityName(String cityName);

        void setRefreshing(boolean b);

        void showBrands(ArrayList<Brand> brands);

        void showError(String message);
    }

    /**
     * setTabIndex receives the tab position.
     */
    interface Presenter extends LoadingContract.Presenter {

        void setTabIndex(int position);

        void attachActivity(android.support.v7.app.AppCompatActivity activity);

        void setLocation(Location currentCity);

        /**
         * Compares against the current car model returned by getCurrentCarModel.
         */
        boolean isSameModel(CarModel carModel);

        void loadEvaluateData();

        CarModel getCurrentCarModel();

        boolean isLoggedIn();

        String getCityName();

        void clearSelection();

        void loadData();

        void destroy();

        void selectSaleType(int saleType);

        boolean addCompareModel(CarModel carModel);

        void loadCompareModels();

        void refreshFavoriteState();

        boolean canGoBack();

        void toggleFavorite();
    }

}
