package app.base.common.rx;

import app.observer.RequestObserver;

import io.reactivex.Flowable;

/**
 * Runs a local (database) Flowable on the calling thread: its item, completion or error reach the
 * observer before subscribe returns, so the caller's next step (a search refresh) comes after them.
 */
public final class RxHelper {

	private RxHelper() {
	}

	public static <T> void subscribe(Flowable<T> deal, RequestObserver<T> observer) {
		deal.subscribe(observer::onNext, observer::onError, observer::onCompleted);
	}
}
