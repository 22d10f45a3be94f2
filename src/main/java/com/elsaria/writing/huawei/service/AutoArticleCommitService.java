/*
 * A bound service that runs a one-second RxJava tick and notifies a registered SimpleCallback when
 * the tick count reaches 300. Clients bind, get the instance through ArticleBinder.getService, set
 * the callback and call startCommitTimer. The CompositeDisposable that holds the timer
 * subscription is created in onBind, so startCommitTimer needs a prior bind. onUnbind disposes
 * that container, which stops any running timer.
 */
package com.elsaria.writing.huawei.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import com.elsaria.writing.huawei.listener.SimpleCallback;

import java.util.concurrent.TimeUnit;

public class AutoArticleCommitService extends Service {

    private final ArticleBinder binder = new ArticleBinder();
    private Disposable disposable;
    private CompositeDisposable compositeDisposable;
    private SimpleCallback callback;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // A new container is made on each bind because onUnbind disposes and drops the previous
        // one. A disposed CompositeDisposable would also dispose anything added to it later.
        compositeDisposable = new CompositeDisposable();
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.e("log_info","AutoArticleCommitService_onUnbind");
        if (compositeDisposable != null){
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Returned from onBind. getService hands back the outer instance so callers in the same
     * process can call startCommitTimer and setCallback directly.
     */
    public class ArticleBinder extends Binder {

        /**
         * 获取当前Service的实例
         */
        public AutoArticleCommitService getService(){
            return AutoArticleCommitService.this;
        }

    }

    // Ticks every second and fires the callback once 300 seconds have passed
    public void startCommitTimer(){
        // interval emits 0 at once and then once per second. The map makes the value one-based:
        // tick 0 becomes 1, and tick 299, about 299 seconds after the call, becomes 300 and
        // triggers the check. observeOn moves accept onto the main thread.
        disposable = Flowable.interval(0, 1, TimeUnit.SECONDS)
                .map(new Function<Long, Long>() {
            @Override
            public Long apply(Long aLong) throws Exception {
                return aLong + 1;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (aLong >= 300){
                            // disposable is assigned only after the chain is subscribed, hence the
                            // null check; disposing here means the callback fires at most once per
                            // start. It comes before the callback, which may start the next timer.
                            if (disposable != null){
                                disposable.dispose();
                                compositeDisposable.delete(disposable);
                            }
                            if (callback != null) {
                                callback.onComplete();
                            }
                        }
                    }
                });
        // The subscription is tracked so onUnbind can stop it. Each call replaces the disposable
        // field, so the tick handler disposes only the most recent timer.
        compositeDisposable.add(disposable);
    }

    /**
     * The field is read on every tick, so a callback set after startCommitTimer still gets
     * notified.
     */
    public void setCallback(SimpleCallback callback) {
        this.callback = callback;
    }
}
