/*
 * A bound service that counts seconds with an RxJava interval and notifies a SimpleCallback when
 * the count reaches the threshold field. Clients bind, get the instance from
 * CommitBinder.getService, set the callback and call startTimer. onBind creates the
 * CompositeDisposable that holds the subscription, and onUnbind disposes it, so startTimer needs a
 * live binding. The count is kept in a field rather than taken from the interval's index, and it
 * is reset only when the threshold is reached.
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

public class AutoCommitService extends Service {

    private final CommitBinder binder = new CommitBinder();
    private Disposable disposable;
    /**
     * Incremented by map on the interval's background thread and reset to zero by accept on the
     * main thread.
     */
    private long seconds = 0;
    /**
     * Compared with >=. The first tick arrives at once and makes the count 1, so with 30 the
     * callback fires about 29 seconds after startTimer.
     */
    private int threshold = 30;
    private CompositeDisposable compositeDisposable;
    private SimpleCallback callback;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // A new container is made per bind because onUnbind disposes the previous one and sets the
        // field to null.
        compositeDisposable= new CompositeDisposable();
        Log.e("log_info","onBind");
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
        Log.e("log_info","onUnbind");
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
     * Returned from onBind so callers in the same process can reach startTimer and setCallback
     * through getService.
     */
    public class CommitBinder extends Binder {

        /**
         * 获取当前Service的实例
         */
        public AutoCommitService getService(){
            return AutoCommitService.this;
        }

    }

    // Counts seconds and fires the callback once the threshold is reached, then resets the counter
    public void startTimer(){
        disposable = Flowable.interval(0, 1, TimeUnit.SECONDS)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        // The field, not the interval index, is counted. A timer disposed by
                        // onUnbind before the threshold leaves its count in place, and the next
                        // startTimer continues from that value.
                        seconds++;
                        return seconds;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (aLong >= threshold){
                            Log.e("log_info","aLong--->"+aLong);
                            // Cleared before the callback runs, so a timer started from the
                            // callback counts up from 1 again.
                            seconds = 0;
                            // Disposed before the callback, which may start the next timer.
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
        // Added so onUnbind can stop the timer. The field keeps only the latest subscription.
        compositeDisposable.add(disposable);
    }

    public void setCallback(SimpleCallback callback) {
        this.callback = callback;
    }

}
