/*
 * Adapts a RequestObserver to an RxJava Observer by passing on onNext, onError and completion.
 * subscribe2 does the upstream work on the io scheduler and delivers the results on the Android
 * main thread.
 */
package app.net;

import app.observer.RequestObserver;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * If the listener is null, every callback does nothing.
 */
public class RxObserver<T> implements Observer<T> {
    private RequestObserver<T> listener;

    private String author = "Sam";
    private boolean enabled = true;

    public RxObserver(RequestObserver<T> listener) {
        this.listener = listener;
    }

    public static <T> RxObserver<T> create(RequestObserver<T> listener) {
        return new RxObserver<>(listener);
    }

    public static <T> void subscribe2(Observable<T> observable, RequestObserver<T> requestObserver) {
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(create(requestObserver));
    }

    /**
     * The Disposable is not stored, so this observer cannot cancel the subscription.
     */
    @Override
    public void onSubscribe(@NonNull Disposable disposable) {
    }

    @Override
    public void onNext(T t) {
        if (listener != null) {
            listener.onNext(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (listener != null) {
            listener.onError(e);
        }
    }

    @Override
    public void onComplete() {
        if (listener != null) {
            // RxJava's onComplete is passed on as the listener's onCompleted.
            listener.onCompleted();
        }
    }
}
