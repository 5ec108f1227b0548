/*
 * Runs one app-wide countdown on RxJava: restart(n) cancels any running countdown and starts an
 * interval that emits every second from zero, delivered on the Android main thread. Each emission
 * k up to n reaches the listener as onTick(n - k), and the first emission past n unsubscribes and
 * calls onFinished. Because the instance is shared, so are the listener and the subscription:
 * setting a listener or restarting from one screen replaces what another screen set.
 */
package com.ixrivex.oa.utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

public class CountDownUtil {
    private Subscription subscription;
    private TimeChangeListener timeChangeListener;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object.
     */
    private static volatile CountDownUtil instance;
    private CountDownUtil(){}

    public static CountDownUtil getInstance(){
        if (instance==null){
            synchronized (CountDownUtil.class){
                if (instance==null){
                    instance =new CountDownUtil();
                }
            }
        }
        return instance;
    }

    private void startCountDown(final int second) {
        subscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .takeWhile(new Func1<Long, Boolean>() {
                    @Override
                    public Boolean call(Long along) {
                        // Example with second = 3: emissions 0 to 3 tick 3, 2, 1, 0 over about
                        // three seconds, and emission 4 lands here, stopping the interval before
                        // onFinished runs.
                        if (Integer.parseInt(String.valueOf(along)) > second) {
                            cancel();
                            timeChangeListener.onFinished();
                        }
                        return Integer.parseInt(String.valueOf(along)) <= second;
                    }
                })
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long along) {
                        // The listener is called without a null check, so setTimeChangeListener
                        // must run before restart.
                        timeChangeListener.onTick(second - along.intValue());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                }, new Action0() {
                    @Override
                    public void call() {

                    }
                });

    }
    public boolean isStopped(){
        return subscription == null || subscription.isUnsubscribed();
    }

    public void setTimeChangeListener(TimeChangeListener timeChangeListener){
        this.timeChangeListener =timeChangeListener;
    }

    public void restart(int time){
        cancel();
        startCountDown(time);
    }

    public void cancel(){
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
    public interface  TimeChangeListener{
        void onTick(int seconds);
        void onFinished();
    }
}
