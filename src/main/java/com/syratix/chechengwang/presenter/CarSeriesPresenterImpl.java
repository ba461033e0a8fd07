package com.syratix.chechengwang.presenter;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.syratix.chechengwang.bean.CarModel;
import com.syratix.chechengwang.bean.CompareCarModelEntity;
import com.syratix.chechengwang.bean.Location;
import com.syratix.chechengwang.bean.response.CarSeriesResp;
import com.syratix.chechengwang.bean.response.FavourListResp;
import com.syratix.chechengwang.cache.LocationManager;
import com.syratix.chechengwang.contract.EvaluateContract;
import com.syratix.chechengwang.network.ApiManager;
import com.syratix.chechengwang.network.BaseModel;
import com.syratix.chechengwang.network.RxHelper;
import com.syratix.chechengwang.network.RxSubscribe;
import com.syratix.chechengwang.repository.CompareCarRepository;
import com.syratix.chechengwang.repository.FavourRepository;
import com.syratix.chechengwang.repository.UserManager;
import com.syratix.chechengwang.thirdpartlib.share.ShareContent;
import com.syratix.chechengwang.widget.ShareAlertView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * The series screen's presenter: the series from the server (for the chosen city), the compare
 * list in the database, and the series favourite on the server for the logged-in user.
 */
public class CarSeriesPresenterImpl implements EvaluateContract.Presenter {
    private final EvaluateContract.View view;
    private final String seriesId;
    private final CompareCarRepository compareRepository = new CompareCarRepository();
    private final FavourRepository favourRepository = new FavourRepository();
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private CarSeriesResp series;
    private int saleType = 1;
    private ArrayList<CompareCarModelEntity> compareModels = new ArrayList<>();
    private boolean favourite;
    /** Counts the toggles, so a state read before a toggle does not undo it. */
    private int toggles;

    public CarSeriesPresenterImpl(Activity activity, EvaluateContract.View view, String seriesId) {
        this.view = view;
        this.seriesId = seriesId == null ? "" : seriesId;
    }

    /**
     * Shows the loading page and asks the server for the series; on failure the error page (with
     * retry) and the message. Also loads the compare list.
     */
    @Override
    public void loadData() {
        view.showLoadError(false);
        HashMap<String, String> params = new HashMap<>();
        params.put("id", seriesId);
        Location location = LocationManager.getLocation();
        params.put("city", location == null ? "" : location.getId());
        subscriptions.add(ApiManager.getmCommonService().getCarSeries(params)
                .compose(RxHelper.<CarSeriesResp>handleResult())
                .subscribe(new RxSubscribe<CarSeriesResp>() {
                    @Override
                    protected void _onNext(CarSeriesResp resp) {
                        series = resp;
                        showSeries();
                    }

                    @Override
                    protected void _onError(String message) {
                        view.showLoadError(true);
                        view.showMessage(message);
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
        loadCompareModels();
    }

    private void showSeries() {
        view.showEvaluateDetail(series.img, series.name, TextUtils.isEmpty(series.price) ? "暂无报价" : series.price,
                series.imgCount, series.level, series.extra, series.hotRank);
        view.showEvaluateTags(series.tags);
        view.showFilterState(series.hasEvaluate, series.hasPic, series.hasNews, series.hasConfig, series.hasAgency);
        view.showBrands(series.recommend);
        boolean[] has = {!series.models(1).isEmpty(), !series.models(2).isEmpty(), !series.models(3).isEmpty()};
        // The view checks the first tab shown; it is selected here too, in case it was checked.
        view.showTabState(has[0], has[1], has[2]);
        selectSaleType(has[0] || !has[1] && !has[2] ? 1 : has[1] ? 2 : 3);
        view.showContent();
    }

    /** Shows the models of sale type 1 (on sale), 2 (out of sale) or 3 (coming). */
    @Override
    public void selectSaleType(int saleType) {
        this.saleType = saleType;
        if (series != null) {
            view.showCarModels(series.models(saleType), 0);
        }
    }

    @Override
    public void setTabIndex(int position) {
        selectSaleType(position + 1);
    }

    /** The first model of the selected sale type, null when there is none. */
    @Override
    public CarModel getCurrentCarModel() {
        List<CarModel> models = series == null ? null : series.models(saleType);
        return models == null || models.isEmpty() ? null : models.get(0);
    }

    @Override
    public boolean isSameModel(CarModel carModel) {
        CarModel current = getCurrentCarModel();
        return current != null && carModel != null && current.getId().equals(carModel.getId());
    }

    @Override
    public void loadCompareModels() {
        subscriptions.add(compareRepository.loadCompareCarModels().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<CompareCarModelEntity>>() {
                    @Override
                    public void call(List<CompareCarModelEntity> list) {
                        compareModels = new ArrayList<>(list);
                        view.showCompareModels(compareModels);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        view.showMessage("对比列表读取失败");
                    }
                }));
    }

    /** Adds the model to the compare list unless it is there already; true when it was added. */
    @Override
    public boolean addCompareModel(CarModel carModel) {
        for (CompareCarModelEntity entity : compareModels) {
            if (String.valueOf(entity.getId()).equals(carModel.getId())) {
                view.showMessage("该车型已在对比列表中");
                return false;
            }
        }
        compareModels.add(0, compareRepository.addCompareCarModel(Long.parseLong(carModel.getId()),
                carModel.getName(), series == null ? null : series.img));
        view.showCompareModels(compareModels);
        return true;
    }

    @Override
    public boolean isLoggedIn() {
        return UserManager.isLoggedIn();
    }

    /**
     * Shows whether the logged-in user's favourites on the server hold this series, unless the
     * user toggled it while the answer was on its way.
     */
    @Override
    public void refreshFavoriteState() {
        if (!isLoggedIn()) {
            favourite = false;
            view.setLoading(false);
            return;
        }
        final int togglesBefore = toggles;
        subscriptions.add(favourRepository.fetchFavourResponse(UserManager.getUser().getUid())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Quiet<BaseModel<FavourListResp>>() {
                    @Override
                    public void onNext(BaseModel<FavourListResp> model) {
                        if (RxHelper.SUCCESS.equals(model.code) && togglesBefore == toggles) {
                            favourite = remoteId(model.data) != null;
                            view.setLoading(favourite);
                        }
                    }
                }));
    }

    /** The server's id of this series' favourite, null when it is none. */
    private String remoteId(FavourListResp favours) {
        if (favours != null && favours.getSeries() != null) {
            for (FavourListResp.SeriesBean bean : favours.getSeries()) {
                if (seriesId.equals(bean.getColId())) {
                    return bean.getId();
                }
            }
        }
        return null;
    }

    /**
     * Adds the series to the favourites, or removes it (looking its server id up first), and
     * shows the new state at once.
     */
    @Override
    public void toggleFavorite() {
        if (series == null || !isLoggedIn()) {
            return;
        }
        favourite = !favourite;
        toggles++;
        view.setLoading(favourite);
        view.showFavourMessage(favourite ? "收藏成功" : "已取消收藏");
        final long key = Long.parseLong(seriesId);
        if (favourite) {
            favourRepository.addSeriesFavour(new Date(), key, series.name, series.img, series.price);
            return;
        }
        subscriptions.add(favourRepository.fetchFavourResponse(UserManager.getUser().getUid())
                .subscribe(new Quiet<BaseModel<FavourListResp>>() {
                    @Override
                    public void onNext(BaseModel<FavourListResp> model) {
                        String remoteId = remoteId(model.data);
                        if (remoteId != null) {
                            favourRepository.deleteSeriesFavours(Collections.singletonList(key), Collections.singletonList(remoteId));
                        }
                    }
                }));
    }

    /** Opens the share dialog for the series. */
    @Override
    public void share(AppCompatActivity activity) {
        if (series == null) {
            return;
        }
        ShareAlertView dialog = new ShareAlertView();
        dialog.setShareContent(new ShareContent(series.name, series.name + " " + series.level, series.img, series.shareUrl));
        dialog.show(activity.getSupportFragmentManager(), "share");
    }

    /** The chosen city's name, empty when none is chosen. */
    @Override
    public String getCityName() {
        Location location = LocationManager.getLocation();
        return location == null ? "" : location.getName();
    }

    /** Saves the city and shows it in the toolbar. */
    @Override
    public void setLocation(Location currentCity) {
        if (currentCity != null) {
            LocationManager.setLocation(currentCity);
            view.showCityName(currentCity.getName());
        }
    }

    /** Back always leaves the screen. */
    @Override
    public boolean canGoBack() {
        return true;
    }

    @Override
    public void loadEvaluateData() {
        loadData();
    }

    /** The screen keeps no selection to clear. */
    @Override
    public void clearSelection() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void destroy() {
        subscriptions.unsubscribe();
    }

    /** A subscriber that ignores errors and the end. */
    private abstract static class Quiet<T> extends Subscriber<T> {
        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onCompleted() {
        }
    }
}
