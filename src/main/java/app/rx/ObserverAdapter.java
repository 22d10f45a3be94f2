package app.rx;

import app.observer.RequestObserver;

import io.reactivex.e;

public class ObserverAdapter<T> extends io.reactivex.e0.a_2<T> {

	private RequestObserver<T> observer;

	private ObserverAdapter(RequestObserver<T> observer) {
		this.observer = observer;
	}


	//监听
	public static <T> void subscribe(e<T> deal, RequestObserver<T> observer) {
		deal.h(io.reactivex.y.b.a_2
				.a())
				.s(io.reactivex.d0.a_2.b())
				.q(wrap(observer));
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
