package com.elsaria.libframe.mvpbase;

/**
 * A view that shows request progress: a loading indicator while a request runs, and its end or
 * failure. LoadView (and so BaseView) extends it, so every such view can follow a request.
 */
public interface ProgressView extends MvpView {

    void showProgress();

    void onCompleted();

    void onError(Throwable throwable);
}
