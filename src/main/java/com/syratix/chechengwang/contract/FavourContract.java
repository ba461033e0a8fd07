/*
 * Defines the contracts for the user's four kinds of favourites: articles, series, models and
 * word-of-mouth posts. FavourDataSource gives read access, with an Observable of the full list and
 * one of a single item looked up by Long id for each kind. FavourEditor extends it with add,
 * delete and server sync operations. FavourQueryPresenter adds nothing to FavourDataSource.
 * FavourTypePresenter and FavourListView drive the list screen, which switches between the kinds
 * and supports refresh, paging and clearing.
 */
package com.syratix.chechengwang.contract;

import android.content.Context;

import com.syratix.chechengwang.bean.FavourType;
import com.syratix.chechengwang.bean.UserArticleFavour;
import com.syratix.chechengwang.bean.UserModelFavour;
import com.syratix.chechengwang.bean.UserSeriesFavour;
import com.syratix.chechengwang.bean.UserWordOfMouthFavour;
import com.syratix.chechengwang.view.adapter.RecyclerAdapter;

import java.util.Date;
import java.util.List;

import rx.Observable;

public interface FavourContract {

    interface FavourQueryPresenter extends FavourDataSource {

    }

    interface FavourTypePresenter {
        void loadFavours();

        void openFavourDetail(Context context, int position);

        void switchFavourType(FavourType favourType);

        void refreshFavours();

        void loadMore();

        void clearFavours();
    }

    interface FavourListView {
        void showEmpty();

        void setAdapter(RecyclerAdapter favourAdapter);

        void showError(String msg);

        void setRefreshing(boolean b);

        /**
         * The boolean and the total are shown together as the favourite count.
         */
        void showFavourCount(boolean isWyBao, int total);

        void showLoadMoreDone();
    }

    interface FavourEditor extends FavourDataSource {
        /**
         * Each delete call takes local ids and server-side ids as two separate Iterables.
         */
        void deleteArticleFavours(Iterable<Long> id, Iterable<String> idFromServer);

        /**
         * Takes the uid of the user whose favourites are synced.
         */
        void syncFavoursFromServer(String uid);

        void addSeriesFavour(Date date, long colId, String name, String imgUrl, String price);

        void addModelFavour(Date date, long colId, String name, String typeName, String imgUrl, String price);

        /**
         * The article variant is the only add method with artType and authorName parameters.
         */
        void addArticleFavour(Date date, long colId, String name, String typeName, String imgUrl, String price, int artType, String authorName);

        /**
         * Word-of-mouth favourites take addTime and click strings instead of image and price
         * fields.
         */
        void addWordOfMouthFavour(Date date, long colId, String name, String addTime, String click);

        void deleteSeriesFavours(Iterable<Long> ids, Iterable<String> remoteIds);

        void deleteModelFavours(Iterable<Long> ids, Iterable<String> remoteIds);

        void deleteWordOfMouthFavours(Iterable<Long> ids, Iterable<String> remoteIds);
    }

    interface FavourDataSource {
        Observable<List<UserArticleFavour>> getArticleFavours();

        Observable<UserArticleFavour> getArticleFavour(Long aLong);

        Observable<List<UserSeriesFavour>> getSeriesFavours();

        Observable<UserSeriesFavour> getSeriesFavour(Long aLong);

        Observable<List<UserModelFavour>> getModelFavours();

        Observable<UserModelFavour> getModelFavour(Long aLong);

        Observable<List<UserWordOfMouthFavour>> getWordOfMouthFavours();

        Observable<UserWordOfMouthFavour> getWordOfMouthFavour(Long aLong);

    }
}
