/*
 * Bridges an RxJava Flowable to a RequestObserver. subscribe runs the upstream on the io scheduler
 * and delivers events on the Android main thread. It wraps the observer in a DisposableSubscriber
 * that forwards each callback, and skips the forwarding when the observer is null.
 */
package app.rx;

import app.observer.RequestObserver;

import io.reactivex.Flowable;

public class ObserverAdapter<T> extends io.reactivex.subscribers.DisposableSubscriber<T> {

	private RequestObserver<T> observer;

	private ObserverAdapter(RequestObserver<T> observer) {
		this.observer = observer;
	}


	//监听
	public static <T> void subscribe(Flowable<T> deal, RequestObserver<T> observer) {
		deal.observeOn(io.reactivex.android.schedulers.AndroidSchedulers
				.mainThread())
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.subscribe(wrap(observer));
	}

	private static <T> ObserverAdapter<T> wrap(RequestObserver<T> observer) {
		return new ObserverAdapter<>(observer);
	}

	@Override
	public void onComplete() {
		if (observer != null) {
			observer.onCompleted();
		}
		//如果未被释放
		if (!isDisposed()) {
			// Cancels the upstream subscription once completion has been forwarded.
			dispose();
		}
	}

	@Override
	public void onError(Throwable e) {
		if (observer != null) {
			observer.onError(e);
		}
	}

	@Override
	public void onNext(T t) {
		if (observer != null) {
			observer.onNext(t);
		}
	}
}
