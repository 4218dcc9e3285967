/*
 * subscribeOn runs the request on the io pool, and observeOn moves onNext, onError and onComplete
 * onto the main thread, so an observer such as Response can update views.
 */
package com.daldetix.http;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a call off the main thread and hands its reply to the observer on the main thread.
 */
public class RxHttp<T> {
    public <R> void send(Observable<? extends R> observable, Observer<R> observer) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
