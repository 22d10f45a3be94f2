package com.elsaria.libframe.mvpbase;

/**
 * V-基类，定义loading，请求出错时，界面提示
 */

public interface LoadView extends ProgressView {

    //加载进度框无提示
    void showProgress();

    //加载完成移除加载进度框
    void onCompleted();

    //加载错误
    void onError(Throwable throwable);

}
