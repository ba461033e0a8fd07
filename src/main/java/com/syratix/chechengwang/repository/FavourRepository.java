/*
 * Sits between the favourite screens and two stores: the server and FavourLocalRepository. Reads
 * go straight to the local store. Adds and deletes first call the server on the io scheduler and
 * change the local table only in onNext, so a failed request, whose onError does nothing, leaves
 * local data as it was. Adds are skipped entirely when UserManager reports no login.
 * syncFavoursFromServer pulls the user's full favourite list and writes each entry locally through
 * syncFavours, and fetchFavourResponse returns the same request for callers that want the raw
 * reply.
 */
package com.syratix.chechengwang.repository;

import com.syratix.chechengwang.bean.UserArticleFavour;
import com.syratix.chechengwang.bean.UserModelFavour;
import com.syratix.chechengwang.bean.UserSeriesFavour;
import com.syratix.chechengwang.bean.UserWordOfMouthFavour;
import com.syratix.chechengwang.bean.response.AddFavourResp;
import com.syratix.chechengwang.bean.response.FavourListResp;
import com.syratix.chechengwang.contract.FavourContract.FavourEditor;
import com.syratix.chechengwang.network.ApiManager;
import com.syratix.chechengwang.network.BaseModel;
import com.syratix.chechengwang.network.RxHelper;
import com.syratix.commonlib.utils.DayUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.Subscriber;

public class FavourRepository implements FavourEditor {
    /**
     * Created once in the constructor and shared by every read, sync and post-server write in this
     * instance.
     */
    FavourLocalRepository localStore;

    public FavourRepository() {
        localStore = new FavourLocalRepository();
    }

    /**
     * type is the favourite kind. addSeriesFavour sends "1", addModelFavour "2", addArticleFavour
     * "3" or "4", and addWordOfMouthFavour "5".
     */
    private HashMap<String, String> buildFavourParams(String uid, String colId, String favorType){
        // The same three keys go to logFavour for every kind; only the type value tells the kinds
        // apart.
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("colId", colId);
        params.put("type", favorType);
        return params;
    }

    /**
     * Copies the keys into a list because the body sends them as one "ids" array, then subscribes
     * at once. An empty Iterable still sends a request with an empty array. The caller's
     * subscriber runs on an io thread, so its local delete stays off the calling thread.
     */
    private void deleteRemoteFavours(Iterable<String> remoteKeys, Subscriber<BaseModel> subscriber){
        HashMap<String, List<String>> params = new HashMap<>();
        List<String> ids = new ArrayList<>();
        Iterator<String> idIterator = remoteKeys.iterator();
        while (idIterator.hasNext()) {
            ids.add(idIterator.next());
        }
        params.put("ids", ids);
        ApiManager.getmCommonService().deleteFavour(params)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(subscriber);
    }
    
    @Override
    public Observable<List<UserArticleFavour>> getArticleFavours() {
        return localStore.getArticleFavours();
    }

    @Override
    public Observable<UserArticleFavour> getArticleFavour(Long key) {
        return localStore.getArticleFavour(key);
    }

    public void syncFavours(FavourListResp favourListResp) {
        // Each of the four lists may be null and is then skipped. Every entry's colTime is parsed
        // into a Date, its colId becomes the local numeric id, and its server id is kept as
        // remoteId. Long.parseLong throws on a non-numeric colId, which ends the sync and leaves
        // the later kinds unwritten. Nothing here removes local favourites that are missing from
        // the server list.
        List<FavourListResp.FavourCarModel> models = favourListResp.getModel();
        if(models != null) {
            for (FavourListResp.FavourCarModel model : models) {
                Date date = DayUtil.formate(model.getColTime(), DayUtil.dateFormatYMDHMS);
                localStore.saveModelFavour(date, Long.parseLong(model.getColId()), model.getName(),
                        model.getTypeName(), model.getImgurl(), model.getZhidaoPrice(), model.getId());
            }
        }

        List<FavourListResp.SeriesBean> seriesBeans = favourListResp.getSeries();
        if(seriesBeans != null) {
            for (FavourListResp.SeriesBean seriesBean : seriesBeans) {
                Date date = DayUtil.formate(seriesBean.getColTime(), DayUtil.dateFormatYMDHMS);
                localStore.saveSeriesFavour(date, Long.parseLong(seriesBean.getColId()), seriesBean.getName(),
                        seriesBean.getImgurl(), seriesBean.getZhidaoPrice(), seriesBean.getId());
            }
        }

        List<FavourListResp.ArtBean> artBeans = favourListResp.getArticle();
        if(artBeans != null) {
            for (FavourListResp.ArtBean artBean : artBeans) {
                Date date = DayUtil.formate(artBean.getColTime(), DayUtil.dateFormatYMDHMS);
                // typeName is stored as "", the title becomes the name, and the click count,
                // turned into a String, fills the price slot.
                localStore.saveArticleFavour(date, Long.parseLong(artBean.getColId()), artBean.getTitle(),
                        "", artBean.getImgurl(), String.valueOf(artBean.getClick()), artBean.getArtType(), artBean.getAuthorName(), artBean.getId());
            }
        }

        List<FavourListResp.ReputationBean> reputationBeans = favourListResp.getWordOfMouth();
        if(reputationBeans != null) {
            for (FavourListResp.ReputationBean reputationBean : reputationBeans) {
                Date date = DayUtil.formate(reputationBean.getColTime(), DayUtil.dateFormatYMDHMS);
                // Word-of-mouth entries store the title as the name and keep addtime and click as
                // the server sent them.
                localStore.saveWordOfMouthFavour(date, Long.parseLong(reputationBean.getColId()), reputationBean.getTitle(),
                        reputationBean.getAddtime(), reputationBean.getClick(), reputationBean.getId());
            }
        }
    }

    @Override
    public void deleteArticleFavours(final Iterable<Long> localKeys, final Iterable<String> remoteKeys) {
        // The local rows are deleted in onNext for any reply the server sends, since its code is
        // not checked. On error the local rows stay.
        deleteRemoteFavours(remoteKeys, new Subscriber<BaseModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseModel baseModel) {
                localStore.deleteArticleFavours(localKeys);
            }
        });
    }

    @Override
    public void syncFavoursFromServer(String uid) {
        // Does nothing when no user is logged in. The request sends the uid argument, not the
        // logged-in user's id. RxHelper.handleResult turns the reply into its FavourListResp data.
        // No scheduler is set here, so the request and the local writes run on whichever thread
        // the service Observable uses.
        if (UserManager.isLoggedIn()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("uid", uid);
            ApiManager.getmCommonService().getFavour(params).compose(RxHelper.handleResult()).subscribe(new Subscriber<FavourListResp>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(FavourListResp favourListResp) {
                    syncFavours(favourListResp);
                }
            });
        }
    }

    @Override
    public void addSeriesFavour(final Date date, final long colId, final String name, final String imgUrl, final String price) {
        if (UserManager.isLoggedIn()) {
            // Type "1" marks a series. The local row is written only after the server answers,
            // with the remote id from the reply, so later deletes can send that id back.
            HashMap<String, String> params = buildFavourParams(UserManager.getUser().getUid(), String.valueOf(colId), "1");
            ApiManager.getmCommonService().logFavour(params).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Subscriber<BaseModel<AddFavourResp>>() {

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(BaseModel<AddFavourResp> baseModel) {
                    localStore.saveSeriesFavour(date, colId, name, imgUrl, price, baseModel.data.getRemoteID());
                }
            });
        }
    }

    @Override
    public void addModelFavour(final Date date, final long colId, final String name, final String typeName, final String imgUrl, final String price) {
        if (UserManager.isLoggedIn()) {
            // Type "2" marks a model. As with series, nothing is stored locally until the reply
            // gives its remote id.
            HashMap<String, String> params = buildFavourParams(UserManager.getUser().getUid(), String.valueOf(colId), "2");
            ApiManager.getmCommonService().logFavour(params).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Subscriber<BaseModel<AddFavourResp>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(BaseModel<AddFavourResp> baseModel) {
                    localStore.saveModelFavour(date, colId, name, typeName, imgUrl, price, baseModel.data.getRemoteID());
                }
            });
        }

    }

    @Override
    public void addArticleFavour(final Date date, final long colId, final String name, final String typeName,
                               final String imgUrl, final String price, final int artType, final String authorName) {
        if (UserManager.isLoggedIn()) {
            // Example: artType 2 is sent as type "4", and any other value, such as 1, as "3".
            // artType itself is still stored unchanged.
            String type = artType == 2 ? "4" : "3";
            HashMap<String, String> params = buildFavourParams(UserManager.getUser().getUid(), String.valueOf(colId), type);
            ApiManager.getmCommonService().logFavour(params).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Subscriber<BaseModel<AddFavourResp>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(BaseModel<AddFavourResp> baseModel) {
                    // The stored Date is the time the reply arrives, not the date argument, so the
                    // list orders articles by when the save finished.
                    localStore.saveArticleFavour(new Date() , colId, name, typeName, imgUrl, price, artType, authorName, baseModel.data.getRemoteID());
                }
            });
        }
    }

    @Override
    public Observable<List<UserSeriesFavour>> getSeriesFavours() {
        return localStore.getSeriesFavours();
    }

    @Override
    public Observable<UserSeriesFavour> getSeriesFavour(Long key) {
        return localStore.getSeriesFavour(key);
    }

    public Observable<BaseModel<FavourListResp>> fetchFavourResponse(String uid){
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid);
        // Only subscribeOn is set, so the caller chooses the thread that receives the result.
        // Unlike syncFavoursFromServer, this makes no login check and writes nothing locally.
        return ApiManager.getmCommonService().getFavour(params).subscribeOn(Schedulers.io());
    }

    @Override
    public void deleteSeriesFavours(final Iterable<Long> localKeys, final Iterable<String> remoteKeys) {
        // Same order as for articles: the server delete comes first, and the series rows are
        // removed locally only in onNext.
        deleteRemoteFavours(remoteKeys, new Subscriber<BaseModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseModel baseModel) {
                localStore.deleteSeriesFavours(localKeys);
            }
        });
    }

    @Override
    public void addWordOfMouthFavour(final Date date, final long colId, final String name, final String addTime, final String click) {
        if (UserManager.isLoggedIn()) {
            // Type "5" marks a word-of-mouth post. addTime and click are stored as given once the
            // reply carries the remote id.
            HashMap<String, String> params = buildFavourParams(UserManager.getUser().getUid(), String.valueOf(colId), "5");
            ApiManager.getmCommonService().logFavour(params).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Subscriber<BaseModel<AddFavourResp>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(BaseModel<AddFavourResp> baseModel) {
                    localStore.saveWordOfMouthFavour(date, colId, name, addTime, click, baseModel.data.getRemoteID());
                }
            });
        }
    }

    @Override
    public Observable<List<UserModelFavour>> getModelFavours() {
        return localStore.getModelFavours();
    }

    @Override
    public Observable<UserModelFavour> getModelFavour(Long key) {
        return localStore.getModelFavour(key);
    }

    @Override
    public void deleteModelFavours(final Iterable<Long> localKeys, final Iterable<String> remoteKeys) {
        // Same flow for models: local keys are deleted only after the server replies, whatever its
        // code.
        deleteRemoteFavours(remoteKeys, new Subscriber<BaseModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseModel baseModel) {
                localStore.deleteModelFavours(localKeys);
            }
        });
    }

    @Override
    public Observable<List<UserWordOfMouthFavour>> getWordOfMouthFavours() {
        return localStore.getWordOfMouthFavours();
    }

    @Override
    public Observable<UserWordOfMouthFavour> getWordOfMouthFavour(Long key) {
        return localStore.getWordOfMouthFavour(key);
    }

    @Override
    public void deleteWordOfMouthFavours(final Iterable<Long> localKeys, final Iterable<String> remoteKeys) {
        // Word-of-mouth deletes follow the same server-first order, so a failed request leaves the
        // local rows in place.
        deleteRemoteFavours(remoteKeys, new Subscriber<BaseModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseModel baseModel) {
                localStore.deleteWordOfMouthFavours(localKeys);
            }
        });
    }
}
