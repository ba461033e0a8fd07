package com.syratix.chechengwang.network;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Turns a server answer into its data, or into an error carrying the server's msg when the code
 * is not the success code. The request runs on io and the result arrives on the main thread.
 */
public class RxHelper {
    public static final String SUCCESS = "200";

    public static <T> Observable.Transformer<BaseModel<T>, T> handleResult() {
        return new Observable.Transformer<BaseModel<T>, T>() {
            @Override
            public Observable<T> call(Observable<BaseModel<T>> source) {
                return source.flatMap(new Func1<BaseModel<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(BaseModel<T> model) {
                        return SUCCESS.equals(model.code) ? Observable.just(model.data)
                                : Observable.<T>error(new ServerException(model.msg));
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /** As handleResult, for answers without data: the answer itself is passed on. */
    @SuppressWarnings("unchecked")
    public static <T> Observable.Transformer<BaseModel, T> handleNoDataResult() {
        return new Observable.Transformer<BaseModel, T>() {
            @Override
            public Observable<T> call(Observable<BaseModel> source) {
                return source.flatMap(new Func1<BaseModel, Observable<T>>() {
                    @Override
                    public Observable<T> call(BaseModel model) {
                        return SUCCESS.equals(model.code) ? Observable.just((T) model)
                                : Observable.<T>error(new ServerException(model.msg));
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /** A failed answer from the server. */
    public static class ServerException extends RuntimeException {
        public ServerException(String msg) {
            super(msg);
        }
    }
}
