/*
 * Local store for four kinds of favourites: articles, car series, car models and word-of-mouth
 * posts, each kept in its own DAO table. Every kind has the same five operations: a list newest
 * first by Date, a lookup by Id, an insertOrReplace save, a batch delete by key in one
 * transaction, and a delete-all. The read side fulfils FavourQueryPresenter. FavourRepository
 * delegates reads here and calls the save and delete methods only after the server answers.
 * Queries come back as Observables, while saves and deletes run at once on the calling thread.
 */
package com.syratix.chechengwang.repository;

import android.text.TextUtils;

import com.syratix.chechengwang.base.AppLike;
import com.syratix.chechengwang.bean.UserArticleFavour;
import com.syratix.chechengwang.bean.UserArticleFavourDao;
import com.syratix.chechengwang.bean.UserModelFavour;
import com.syratix.chechengwang.bean.UserModelFavourDao;
import com.syratix.chechengwang.bean.UserSeriesFavour;
import com.syratix.chechengwang.bean.UserSeriesFavourDao;
import com.syratix.chechengwang.bean.UserWordOfMouthFavour;
import com.syratix.chechengwang.bean.UserWordOfMouthFavourDao;
import com.syratix.chechengwang.contract.FavourContract.FavourQueryPresenter;

import java.util.Date;
import java.util.List;

import rx.Observable;

public class FavourLocalRepository implements FavourQueryPresenter {
    @Override
    public Observable<List<UserArticleFavour>> getArticleFavours() {
        return AppLike.getInstance().getmDaoSession().getUserArticleFavourDao().queryBuilder().orderDesc(UserArticleFavourDao.Properties.Date).rx().list();
    }

    @Override
    public Observable<UserArticleFavour> getArticleFavour(Long key) {
        // Matches the Id column against key and emits a single result rather than a list.
        return AppLike.getInstance().getmDaoSession().getUserArticleFavourDao().queryBuilder().where(UserArticleFavourDao.Properties.Id.eq(key)).rx().unique();
    }

    /**
     * Removes only local rows. FavourRepository calls this only after its server delete request
     * has answered.
     */
    public void deleteArticleFavours(Iterable<Long> favourKeys) {
        AppLike.getInstance().getmDaoSession().getUserArticleFavourDao().deleteByKeyInTx(favourKeys);
    }

    public void saveSeriesFavour(Date date, long colId, String name, String imgUrl, String price, String remoteId) {
        UserSeriesFavour series = new UserSeriesFavour(date, colId ,name, imgUrl, price, remoteId);
        // insertOrReplace overwrites a favourite already stored under the same primary key instead
        // of adding a second row. This lets FavourRepository.syncFavours write the whole server
        // list again.
        AppLike.getInstance().getmDaoSession().insertOrReplace(series);
    }

    public void saveArticleFavour(Date date, long colId, String name, String typeName, String imgUrl, String price, int artType, String authorName, String remoteId) {
        // TextUtils.isEmpty is true for null or "", so a missing author name is stored as the
        // fixed placeholder text instead.
        if(TextUtils.isEmpty(authorName)) {
            authorName = "示例资讯";
        }
        // The 0 and empty-string arguments are the same for every saved article. Price carries
        // whatever the caller passes, which for synced articles is the click count.
        UserArticleFavour model = new UserArticleFavour(date, colId ,name, typeName, imgUrl, price, 0, artType, "", authorName, remoteId);
        AppLike.getInstance().getmDaoSession().insertOrReplace(model);
    }

    public void saveModelFavour(Date date, long colId, String name, String typeName, String imgUrl, String price, String remoteId) {
        UserModelFavour model = new UserModelFavour(date, colId ,name, typeName, imgUrl, price, remoteId);
        AppLike.getInstance().getmDaoSession().insertOrReplace(model);
    }

    @Override
    public Observable<List<UserSeriesFavour>> getSeriesFavours() {
        return AppLike.getInstance().getmDaoSession().getUserSeriesFavourDao().queryBuilder().orderDesc(UserSeriesFavourDao.Properties.Date).rx().list();
    }

    @Override
    public Observable<UserSeriesFavour> getSeriesFavour(Long key) {
        return AppLike.getInstance().getmDaoSession().getUserSeriesFavourDao().queryBuilder().where(UserSeriesFavourDao.Properties.Id.eq(key)).rx().unique();
    }

    public void deleteSeriesFavours(Iterable<Long> favourKeys) {
        AppLike.getInstance().getmDaoSession().getUserSeriesFavourDao().deleteByKeyInTx(favourKeys);
    }

    public void saveWordOfMouthFavour(Date date, long colId, String name, String addTime, String click, String remoteId) {
        UserWordOfMouthFavour model = new UserWordOfMouthFavour(date, colId ,name, addTime, click, remoteId);
        AppLike.getInstance().getmDaoSession().insertOrReplace(model);
    }

    @Override
    public Observable<List<UserModelFavour>> getModelFavours() {
        return AppLike.getInstance().getmDaoSession().getUserModelFavourDao().queryBuilder().orderDesc(UserModelFavourDao.Properties.Date).rx().list();
    }

    @Override
    public Observable<UserModelFavour> getModelFavour(Long key) {
        return AppLike.getInstance().getmDaoSession().getUserModelFavourDao().queryBuilder().where(UserModelFavourDao.Properties.Id.eq(key)).rx().unique();
    }

    public void deleteModelFavours(Iterable<Long> favourKeys) {
        AppLike.getInstance().getmDaoSession().getUserModelFavourDao().deleteByKeyInTx(favourKeys);
    }

    @Override
    public Observable<List<UserWordOfMouthFavour>> getWordOfMouthFavours() {
        return AppLike.getInstance().getmDaoSession().getUserWordOfMouthFavourDao().queryBuilder().orderDesc(UserWordOfMouthFavourDao.Properties.Date).rx().list();
    }

    @Override
    public Observable<UserWordOfMouthFavour> getWordOfMouthFavour(Long key) {
        return AppLike.getInstance().getmDaoSession().getUserWordOfMouthFavourDao().queryBuilder().where(UserWordOfMouthFavourDao.Properties.Id.eq(key)).rx().unique();
    }

    public void deleteWordOfMouthFavours(Iterable<Long> favourKeys) {
        AppLike.getInstance().getmDaoSession().getUserWordOfMouthFavourDao().deleteByKeyInTx(favourKeys);
    }

    public void clearArticleFavours() {
        // Empties the whole table with no server call, unlike the key-based deletes, which remove
        // only the given rows.
        AppLike.getInstance().getmDaoSession().getUserArticleFavourDao().deleteAll();
    }

    public void clearSeriesFavours() {
        AppLike.getInstance().getmDaoSession().getUserSeriesFavourDao().deleteAll();
    }

    public void clearModelFavours() {
        AppLike.getInstance().getmDaoSession().getUserModelFavourDao().deleteAll();
    }

    public void clearWordOfMouthFavours() {
        AppLike.getInstance().getmDaoSession().getUserWordOfMouthFavourDao().deleteAll();
    }
}
