/*
 * Partial RequestObserver that forwards completion and errors to the ProgressView given at
 * construction, leaving onNext to subclasses.
 */
package app.observer;

import com.elsaria.libframe.mvpbase.ProgressView;

public abstract class BaseRequestObserver<T> implements RequestObserver<T> {

	private ProgressView delegate;

	public BaseRequestObserver(ProgressView delegate) {
		this.delegate = delegate;
	}

	@Override
	public void onCompleted() {
		delegate.onCompleted();
	}

	@Override
	public void onError(Throwable e) {
		delegate.onError(e);
	}
}
