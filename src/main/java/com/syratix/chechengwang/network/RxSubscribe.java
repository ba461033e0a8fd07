package com.syratix.chechengwang.network;

import java.io.IOException;

import rx.Subscriber;

/**
 * Subscriber that hands on the data, and the message of a server or network error.
 */
public abstract class RxSubscribe<T> extends Subscriber<T> {

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof RxHelper.ServerException) {
            _onError(e.getMessage());
        } else if (e instanceof IOException) {
            _onError("网络不可用");
        } else {
            _onError("请求失败：" + e);
        }
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}
